/*
 * Empty final class with no members and no behavior of its own.
 */
package app.noop;

public final class NoopConfig {}
