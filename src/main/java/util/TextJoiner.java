package util;

import java.util.List;

/**
 * Joins labels (a book's types or tags) into one line.
 */
public class TextJoiner {

    /** The items with the separator between them; an empty list gives "". */
    public static String join(List<String> items, char separator) {
        StringBuilder line = new StringBuilder();
        for (String item : items) {
            if (line.length() > 0) line.append(separator);
            line.append(item);
        }
        return line.toString();
    }
}
