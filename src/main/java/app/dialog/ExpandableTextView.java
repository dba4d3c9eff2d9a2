/*
 * Shows text cut to a set number of lines, with an ellipsis and a tappable expand hint, and adds a
 * collapse hint when expanded. Each setText call stores the raw text and buffer type.
 * getNewTextByConfig then measures that text with a DynamicLayout at the current content width and
 * builds the decorated text, which setTextInternal passes to the base class. A click on the view
 * calls toggle, which flips expandState and rebuilds, and a one-shot global layout listener
 * rebuilds once a real width exists. SpanTouchMovementMethod highlights the hint span while it is
 * pressed, and ToggleClickableSpan reads expandState to colour it.
 */
package app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.comics.R;

import util.ColorUtils;

public class ExpandableTextView extends AppCompatTextView {

    public String ellipsisText;
    public String expandText;
    public String spaceText = " ";
    public String collapseGapText = " ";
    public String suffixText;

    public boolean expandable = true;
    public boolean showExpandText = true;
    public boolean showShrinkHint = true;

    /**
     * Lines kept in the collapsed state. This is separate from TextView's own line limit and is
     * read only when the display text is rebuilt.
     */
    public int maxLines = 2;
    /**
     * Backgrounds painted behind the hint span while it is pressed: expandedColor in the collapsed
     * state, collapsedColor in the expanded state.
     */
    public int expandedColor = 0x55999999;
    public int collapsedColor = 0x55999999;

    // 0: collapsed with the expand hint, 1: expanded with the collapse text
    public int expandState = 0;

    /**
     * The caller's undecorated text. Every rebuild starts from this, never from getText, so hints
     * are never appended twice.
     */
    public CharSequence sourceText;
    public BufferType bufferType = BufferType.NORMAL;

    public ToggleClickableSpan toggleSpan;

    public Layout dynamicLayout;
    public Drawable indicatorDrawable;

    public TextPaint textPaint;
    public ExpandClickListener clickListener;

    /**
     * lineCount is reset to -1 at the start of each rebuild and holds the measured line count
     * afterwards. layoutWidth keeps the last content width found.
     */
    public int lineCount = -1;
    public int layoutWidth = 0;

    /**
     * Total view width used when there is no layout yet and getWidth is 0. Padding is subtracted
     * from it, and 0 means no fallback.
     */
    public int fallbackWidth = 0;

    public interface ExpandListener {
    }

    public ExpandableTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        toggleSpan = new ToggleClickableSpan();
        indicatorDrawable = ColorUtils.getDrawable(context, R.drawable.jalvarel_ic_book_detail_down);
        indicatorDrawable.setBounds(0, 0, indicatorDrawable.getIntrinsicWidth(), indicatorDrawable.getIntrinsicHeight());

        // Replaces the default movement method so that presses on the hint span get highlighted
        // and selected.
        setMovementMethod(new SpanTouchMovementMethod());
        // These run after parseAttributes, so a missing or empty attribute falls back to "..." and
        // a single space.
        if (TextUtils.isEmpty(ellipsisText)) {
            ellipsisText = "...";
        }
        if (TextUtils.isEmpty(suffixText)) {
            suffixText = " ";
        }
        // With toggling disabled by attribute, no click listener is set and the state changes only
        // through toggle or setTextInvalidate.
        if (expandable) {
            clickListener = new ExpandClickListener();
            setOnClickListener(clickListener);
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the rebuild runs on the first layout pass only.
                // Text set before a width was known was shown unchanged, and is truncated here
                // against the real width.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                applyText(ExpandableTextView.this, buildDisplayText(ExpandableTextView.this), getBufferType(ExpandableTextView.this));
            }
        });
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (ta == null) {
            return;
        }

        // Only attributes actually present are visited, so every field that is not set keeps its
        // declared default.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.ExpandableTextView_etv_MaxLinesOnShrink) {
                maxLines = ta.getInteger(attr, 2);
            } else if (attr == R.styleable.ExpandableTextView_etv_EllipsisHint) {
                ellipsisText = ta.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHint) {
                expandText = ta.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHint) {
                suffixText = ta.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_EnableToggle) {
                expandable = ta.getBoolean(attr, true);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintShow) {
                showExpandText = ta.getBoolean(attr, true);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintShow) {
                showShrinkHint = ta.getBoolean(attr, true);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintColor
                    || attr == R.styleable.ExpandableTextView_etv_ToShrinkHintColor) {
                // these attributes are not used
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintColorBgPressed) {
                expandedColor = ta.getInteger(attr, 0x55999999);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintColorBgPressed) {
                collapsedColor = ta.getInteger(attr, 0x55999999);
            } else if (attr == R.styleable.ExpandableTextView_etv_InitState) {
                expandState = ta.getInteger(attr, 0);
            } else if (attr == R.styleable.ExpandableTextView_etv_GapToExpandHint) {
                spaceText = ta.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_GapToShrinkHint) {
                collapseGapText = ta.getString(attr);
            }
        }
        ta.recycle();
    }

    private CharSequence getNewTextByConfig() {
        if (TextUtils.isEmpty(sourceText)) {
            return sourceText;
        }

        // Width is resolved in this order: the current layout's width, then view width minus
        // horizontal padding, then fallbackWidth minus padding. For example, a width of 400 with
        // 16 padding on each side gives 368. If none applies, the raw text is returned.
        Layout srcLayout = getLayout();
        dynamicLayout = srcLayout;
        if (dynamicLayout != null) {
            layoutWidth = dynamicLayout.getWidth();
        }

        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                if (fallbackWidth != 0) {
                    layoutWidth = fallbackWidth - getPaddingLeft() - getPaddingRight();
                } else {
                    return sourceText;
                }
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        textPaint = getPaint();
        lineCount = -1;

        if (expandState == 1) {
            // With showShrinkHint off, the expanded text gets no collapse target.
            if (!showShrinkHint) {
                return sourceText;
            }

            dynamicLayout = new DynamicLayout(sourceText, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            lineCount = dynamicLayout.getLineCount();

            if (lineCount <= maxLines) {
                return sourceText;
            }

            // toggleSpan covers only suffixText, so only the collapse hint is tappable and
            // coloured, not the gap before it.
            SpannableStringBuilder ssb = new SpannableStringBuilder(sourceText)
                    .append(collapseGapText)
                    .append(suffixText);

            ssb.setSpan(toggleSpan, ssb.length() - lengthOf(suffixText), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }

        if (expandState != 0) {
            return sourceText;
        }

        dynamicLayout = new DynamicLayout(sourceText, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        lineCount = dynamicLayout.getLineCount();

        // Text that fits in maxLines is shown without ellipsis or hint.
        if (lineCount <= maxLines) {
            return sourceText;
        }

        // Offsets of the last visible line, whose index is maxLines - 1, in the freshly measured
        // layout.
        int endPos = getValidLayout().getLineEnd(maxLines - 1);
        int lineStart = getValidLayout().getLineStart(maxLines - 1);
        // Characters are reserved for the ellipsis, the expand text and two gaps. For example,
        // with a line spanning 80..120, a 3-char ellipsis, a 4-char expandText and a 1-char
        // spaceText, the result is 120 - 3 - 6 = 111. A result at or before lineStart leaves
        // endPos at the line end.
        int adjustedEnd = endPos - lengthOf(ellipsisText) - (showExpandText ? (lengthOf(expandText) + lengthOf(spaceText) + lengthOf(spaceText)) : 0);
        if (adjustedEnd > lineStart) {
            endPos = adjustedEnd;
        }

        // layoutRight is the pixel room left on the last line after the kept text, minus 40.
        // suffixWidth is the width of the ellipsis plus expandText and one spaceText.
        int layoutRight = getValidLayout().getWidth() - (int) (textPaint.measureText(sourceText.subSequence(lineStart, endPos).toString()) + 0.5) - 40;
        float suffixWidth = textPaint.measureText(nonNull(ellipsisText) + (showExpandText ? nonNull(expandText) + nonNull(spaceText) : ""));

        // Move the cut point so that the ellipsis and the expand hint fit on the last visible line
        float availableWidth = layoutRight;
        int cutEnd;
        // This grows the cut forward while room remains. For example, with room 100, suffix 60 and
        // 15px characters, the widths tried are 15, 30 and 45, and 45 + 60 fails. The loop exits
        // at step 3, so cutEnd = endPos + 2. Running past the text end leaves cutEnd at the text
        // length.
        if (availableWidth > suffixWidth) {
            int step = 0;
            int end;
            for (int width = 0; availableWidth > width + suffixWidth; width = (int) (textPaint.measureText(sourceText.subSequence(endPos, end).toString()) + 0.5)) {
                step++;
                end = endPos + step;
                if (end > sourceText.length()) {
                    break;
                }
            }
            cutEnd = endPos + (step - 1);
        } else {
            // This shrinks the cut backward until enough room is freed, stopping at lineStart. For
            // example, with room 20, suffix 60 and 15px characters, 20 + 45 reaches 60 at step -3,
            // so cutEnd = endPos - 3.
            int step = 0;
            int start;
            for (int width = 0; width + layoutRight < suffixWidth; width = (int) (textPaint.measureText(sourceText.subSequence(start, endPos).toString()) + 0.5)) {
                step--;
                start = endPos + step;
                if (start <= lineStart) {
                    break;
                }
            }
            cutEnd = endPos + step;
        }
        // Newlines at the cut are removed so the ellipsis stays on the last visible line instead
        // of starting a new one.
        CharSequence truncated = trimTrailingNewlines(sourceText.subSequence(0, cutEnd));

        SpannableStringBuilder ssb = new SpannableStringBuilder(truncated).append(ellipsisText);
        if (showExpandText) {
            ssb.append(nonNull(spaceText) + nonNull(expandText) + nonNull(spaceText));
            // The same toggleSpan object is set three times, and each call moves it. It ends up
            // covering spaceText plus expandText at the very end, and the image span there
            // replaces the final gap character with the indicator arrow.
            ssb.setSpan(toggleSpan, ssb.length() - lengthOf(expandText), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new CenteredImageSpan(indicatorDrawable), ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(toggleSpan, ssb.length() - lengthOf(spaceText) - lengthOf(expandText), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public final CharSequence trimTrailingNewlines(CharSequence text) {
        // The check runs on a String copy, but the slicing is done on the original CharSequence,
        // so its spans survive. Input with no trailing newline is returned as is.
        String plain = text.toString();
        while (plain.endsWith("\n")) {
            text = text.subSequence(0, text.length() - 1);
            plain = text.toString();
        }
        return text;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The raw text is kept before decorating, so later toggles can rebuild from it.
        sourceText = text;
        bufferType = type;
        setTextInternal(getNewTextByConfig(), type);
    }

    /**
     * The view stays expanded only when reset is true and it is already expanded. Every other case
     * collapses it, then the text is rebuilt from the stored source and buffer type.
     */
    public void setTextInvalidate(boolean reset) {
        invalidate();
        if (reset && expandState == 1) {
            expandState = 1;
        } else {
            expandState = 0;
        }
        setTextInternal(getNewTextByConfig(), bufferType);
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandListener(ExpandListener listener) {
    }

    /**
     * Flips between 0 and 1. Any other state is left as is, but the text is still rebuilt.
     */
    public void toggle() {
        switch (expandState) {
            case 0:
                expandState = 1;
                break;
            case 1:
                expandState = 0;
                break;
        }
        setTextInternal(getNewTextByConfig(), bufferType);
    }

    public final void setTextInternal(CharSequence text, BufferType type) {
        // This calls the base setText directly so the override does not overwrite sourceText with
        // the decorated text.
        super.setText(text, type);
    }

    /**
     * Hint strings may be null when an attribute was declared empty. These helpers treat null as
     * empty text of length 0.
     */
    public final String nonNull(String value) {
        return value == null ? "" : value;
    }

    public final int lengthOf(String value) {
        return value == null ? 0 : value.length();
    }

    /**
     * One instance per view is reused across rebuilds. highlighted is set only by
     * SpanTouchMovementMethod for the duration of a press.
     */
    public class ToggleClickableSpan extends ClickableSpan {
        public boolean highlighted;

        public ToggleClickableSpan() {
        }

        public void setHighlighted(boolean value) {
            highlighted = value;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            // In the collapsed state the hint is drawn in the red colour resource. In the expanded
            // state the text colour is left alone. The background is 0 unless the span is pressed.
            switch (readExpandState(ExpandableTextView.this)) {
                case 0:
                    paint.setColor(getResources().getColor(R.color.jalvarel_text_red_color));
                    paint.bgColor = highlighted ? getExpandedColor(ExpandableTextView.this) : 0;
                    break;
                case 1:
                    paint.bgColor = highlighted ? getCollapsedColor(ExpandableTextView.this) : 0;
                    break;
            }
            paint.setUnderlineText(false);
        }
    }

    public class ExpandClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            toggle();
        }
    }

    /**
     * Static accessors through which the global layout listener and span code read or rebuild this
     * view's state.
     */
    public static int readExpandState(ExpandableTextView e) {
        return e.expandState;
    }

    public static int getExpandedColor(ExpandableTextView e) {
        return e.expandedColor;
    }

    public static int getCollapsedColor(ExpandableTextView e) {
        return e.collapsedColor;
    }

    public static void applyText(ExpandableTextView e, CharSequence text, BufferType type) {
        e.setTextInternal(text, type);
    }

    public static BufferType getBufferType(ExpandableTextView e) {
        return e.bufferType;
    }

    public static CharSequence buildDisplayText(ExpandableTextView e) {
        return e.getNewTextByConfig();
    }

    public class SpanTouchMovementMethod extends LinkMovementMethod {

        public ToggleClickableSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // On press, the span under the finger is remembered, highlighted and selected across
            // its range.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpanAt(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.setHighlighted(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Sliding off the pressed span cancels the press, so lifting the finger elsewhere
                // will not dispatch it.
                ToggleClickableSpan current = findSpanAt(widget, buffer, event);
                if (pressedSpan != null && current != pressedSpan) {
                    pressedSpan.setHighlighted(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // On up, cancel and other actions, the base method runs only if the press is still
                // on the span. State and selection are cleared in every case, and the event is
                // always reported as handled.
                if (pressedSpan != null) {
                    pressedSpan.setHighlighted(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            return true;
        }

        public final ToggleClickableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
            // Touch coordinates are turned into layout coordinates by removing total padding and
            // adding scroll. For example, x 50, left padding 10 and scrollX 0 give 40, which then
            // maps to a line and a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ToggleClickableSpan[] spans = buffer.getSpans(offset, offset, ToggleClickableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }
    }

    private Layout getValidLayout() {
        // Prefers the layout measured during the current rebuild over the view's on-screen layout.
        return dynamicLayout != null ? dynamicLayout : getLayout();
    }
}
