package event;

/**
 * Asks payment screens to refresh; success tells a finished payment from a cancelled one.
 */
public class RefreshEvent {

    public boolean success;

    public RefreshEvent() {
    }

    public RefreshEvent(boolean success) {
        this.success = success;
    }
}
