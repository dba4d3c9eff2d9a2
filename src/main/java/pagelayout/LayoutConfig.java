package pagelayout;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

import theme.NightModeManager;
import util.ColorUtils;

/**
 * The paints and measures that pages are laid out and drawn with: the body and chapter-title
 * paints (size, font and colour from NightModeManager), the side margin, the line height and the
 * gap between paragraphs.
 */
public class LayoutConfig {
    public static final int STYLE_BODY = 0;
    public static final int STYLE_TITLE = 1;

    public static final LayoutConfig instance = new LayoutConfig();

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public static LayoutConfig getInstance() {
        return instance;
    }

    /**
     * Reads the text size and font from NightModeManager, and the colour from the background;
     * ChapterDataSource calls it before each chapter is laid out.
     */
    public void apply() {
        NightModeManager settings = NightModeManager.getInstance();
        Typeface typeface = Typeface.DEFAULT;
        if (settings.getFontIndex() == 1) {
            typeface = ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold);
        } else if (settings.getFontIndex() == 2) {
            typeface = Typeface.SERIF;
        }
        paint.setTypeface(typeface);
        paint.setTextSize(ConvertUtils.sp2px(settings.getTextSize()));
        titlePaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        titlePaint.setTextSize(paint.getTextSize() * 1.3f);
        applyTheme();
    }

    /** The text colour follows the page background, as the header and footer do. */
    public void applyTheme() {
        BookBackgroundBean background = NightModeManager.getInstance().getBookBackground();
        int color;
        if (background.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            color = Color.parseColor(background.getBackgroundImage().getBgTextColor());
        } else if (background.getBackgroundColor().getBgDarkMode() == 0) {
            color = ColorUtils.getColor(Utils.getApp(), R.color.jalvarel_book_read_color);
        } else {
            color = Color.parseColor(PageBackgroundRepository.getInstance().getBackgroundColorHex(background.getBackgroundColor()));
        }
        paint.setColor(color);
        titlePaint.setColor(color);
    }

    public Paint getPaint() {
        return paint;
    }

    public Paint getPaintFor(int style) {
        return style == STYLE_TITLE ? titlePaint : paint;
    }

    public int getStartX() {
        return ConvertUtils.dp2px(20);
    }

    /** Line height: the text size plus the line spacing share of it. */
    public float getLineHeight(int style) {
        return getPaintFor(style).getTextSize() * (1 + NightModeManager.getInstance().getLineSpacing());
    }

    public float getParagraphGap() {
        return paint.getTextSize() * NightModeManager.getInstance().getLineSpacing();
    }
}
