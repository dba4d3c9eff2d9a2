package pay;

/**
 * Posted when a Google Play purchase went through.
 */
public class PayResultEvent {

    public boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }
}
