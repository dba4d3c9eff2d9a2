/*
 * Declares an empty interface that has no methods or constants.
 */
package app.data.db;

public interface MessageDaoMarker {
}
