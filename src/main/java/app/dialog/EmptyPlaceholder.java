/*
 * Declares an empty final class with no members or behaviour.
 */
package app.dialog;

public final class EmptyPlaceholder {
}
