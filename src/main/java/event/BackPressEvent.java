/*
 * An empty event class; its type alone is the message, with no data.
 */
package event;

public class BackPressEvent {
}
