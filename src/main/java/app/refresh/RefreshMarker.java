package app.refresh;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface RefreshMarker {
    // Marker interface.
}
