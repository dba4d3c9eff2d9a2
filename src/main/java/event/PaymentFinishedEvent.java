package event;

/**
 * A quick payment finished; the reader redraws its pages.
 */
public class PaymentFinishedEvent {
}
