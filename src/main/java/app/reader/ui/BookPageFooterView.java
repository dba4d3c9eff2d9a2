/*
 * Footer strip for a book page: it inflates its layout, keeps the progress text view and colors
 * that text to suit the current reading background. Each constructor calls initView, which
 * inflates into this FrameLayout, looks up the text view and only then applies the theme, so the
 * view exists before applyTheme uses it. applyTheme can be called again later to re-tint the text
 * after the background changes, and setProgress only sets the text.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

import util.ColorUtils;
import theme.NightModeManager;

public class BookPageFooterView extends FrameLayout {

    public TextView progressView;

    public BookPageFooterView(Context context) {
        super(context);
        initView(context);
    }

    public BookPageFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_book_page_footer, this);
        progressView = findViewById(R.id.tv_progress);
        applyTheme();
    }

    /**
     * Picks the text color in three cases. An image background uses the image's own text color
     * string. A color background with bgDarkMode 0 uses the app color resource. Any other
     * bgDarkMode value uses the hex string the repository gives for that color. Color.parseColor
     * throws on a string it cannot parse, so both string sources must hold a valid color. The 0.4
     * alpha then fades the text whichever color was chosen.
     */
    public void applyTheme() {
        BookBackgroundBean bookBackgroundBean = NightModeManager.getInstance().getBookBackground();
        int progressColor;
        if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            progressColor = Color.parseColor(bookBackgroundBean.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = bookBackgroundBean.getBackgroundColor();
            if (backgroundColor.getBgDarkMode() == 0) {
                progressColor = ColorUtils.getColor(Utils.getApp(), R.color.jalvarel_book_read_color);
            } else {
                String backgroundColorHex = PageBackgroundRepository.getInstance().getBackgroundColorHex(backgroundColor);
                progressColor = Color.parseColor(backgroundColorHex);
            }
        }
        progressView.setTextColor(progressColor);
        progressView.setAlpha(0.4f);
    }

    public void setProgress(String progress) {
        progressView.setText(progress);
    }
}
