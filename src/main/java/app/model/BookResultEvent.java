package app.model;

/**
 * Plain mutable pair of an int and a boolean, with no validation.
 */
public class BookResultEvent {

    public int value;
    public boolean flag;

    public BookResultEvent(int i, boolean z) {
        value = i;
        flag = z;
    }
}
