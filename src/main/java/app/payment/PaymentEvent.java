package app.payment;

/**
 * Posted (sticky) when a web page reports a payment.
 */
public class PaymentEvent {

    public boolean success;

    public PaymentEvent(boolean success) {
        this.success = success;
    }
}
