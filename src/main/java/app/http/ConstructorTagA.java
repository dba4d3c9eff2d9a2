/*
 * Empty marker type: ApiClient's overloaded constructor takes it, and the holder passes null.
 */
package app.http;

public final class ConstructorTagA {}
