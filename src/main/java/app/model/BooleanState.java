/*
 * Mutable holder for a single boolean, set at construction.
 */
package app.model;

public class BooleanState {

    public boolean enabled;

    public BooleanState(boolean flag) {
        this.enabled = flag;
    }
}
