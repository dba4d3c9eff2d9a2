/*
 * Declares an empty final class with no fields or methods.
 */
package www.linwg.org.lib;

public final class u9a6_2
{
}
