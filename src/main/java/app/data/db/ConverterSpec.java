/*
 * Declares no members; ConverterProvider implements it as a type marker.
 */
package app.data.db;

public interface ConverterSpec {
}
