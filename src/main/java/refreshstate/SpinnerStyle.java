/*
 * Defines spinner styles as constants, each with an index and translate and scale flags, listed in
 * VALUES in index order.
 */
package refreshstate;

public class SpinnerStyle {
    public final static SpinnerStyle TRANSLATE = new SpinnerStyle(0, true, false);
    @Deprecated
    public final static SpinnerStyle SCALE = new SpinnerStyle(1, true, true);
    /**
     * FIXED_BEHIND is the only style with translation off, and SCALE is the only one with scaling
     * on.
     */
    public final static SpinnerStyle FIXED_BEHIND = new SpinnerStyle(2, false, false);
    public final static SpinnerStyle FIXED_FRONT = new SpinnerStyle(3, true, false);
    public final static SpinnerStyle MATCH_LAYOUT = new SpinnerStyle(4, true, false);

    public final static SpinnerStyle[] VALUES = {TRANSLATE, SCALE, FIXED_BEHIND, FIXED_FRONT, MATCH_LAYOUT};
    public final boolean isScale;
    public final boolean isTranslate;
    public final int index;

    /**
     * The arguments run translate then scale, while the fields are declared in the opposite order.
     */
    public SpinnerStyle(int index, boolean tr, boolean sc) {
        this.index = index;
        this.isTranslate = tr;
        this.isScale = sc;
    }
}
