/*
 * Empty event type with no fields, so only its class identifies it.
 */
package app.model;

public class EventMessage {
}
