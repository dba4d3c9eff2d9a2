/*
 * Empty marker type selecting ApiServiceHolder's overloaded constructor; the holder passes null
 * for it.
 */
package app.http;

public final class ConstructorTagB {
   
}
