/*
 * An empty final class with no fields or methods; it carries no behavior and cannot be extended.
 */
package analytics;

public final class Placeholder {

}
