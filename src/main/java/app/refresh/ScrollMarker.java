package app.refresh;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface ScrollMarker {
    // Marker interface.
}
