/*
 * An event carrying a single public flag, newGuessBook, set at construction.
 */
package event;

public class GuessRefreshEvent {

    public boolean newGuessBook;

    public GuessRefreshEvent(boolean newGuessBook) {
        this.newGuessBook = newGuessBook;
    }
}
