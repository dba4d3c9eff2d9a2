package pagelayout;

/**
 * One laid-out line of a page: its text, its top (y, in pixels from the top of the text area) and
 * its style (LayoutConfig.STYLE_BODY or STYLE_TITLE).
 */
public class TextLine {
    public final String text;
    public final float y;
    public final int style;

    public TextLine(String text, float y, int style) {
        this.text = text;
        this.y = y;
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public float getY() {
        return y;
    }

    public int getStyle() {
        return style;
    }
}
