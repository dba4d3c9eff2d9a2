package scroll;

/**
 * A layout manager whose scrolling can be switched off.
 */
public interface ScrollControl {

    void setScrollEnabled(boolean flag);
}
