/*
 * Declares an empty public class with no fields or methods.
 */
package www.linwg.org.lib;

public class u99d_2 {
}
