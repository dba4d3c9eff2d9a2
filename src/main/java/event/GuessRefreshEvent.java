package event;

public class GuessRefreshEvent {

    public boolean newGuessBook;
}
