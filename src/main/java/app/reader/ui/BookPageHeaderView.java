/*
 * Title strip for a book page: it inflates its layout into this LinearLayout, keeps the title text
 * view and colors the title from the current reading background. Each constructor runs initView,
 * which inflates the layout, finds the view, sets a 50dp minimum height and then applies the
 * theme, in that order, because applyTheme needs the view. applyTheme can be run again after a
 * background change, and setTitle only replaces the text.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

import util.ColorUtils;
import theme.NightModeManager;

public class BookPageHeaderView extends LinearLayout {

    public TextView titleView;

    public BookPageHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public BookPageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_book_page_header, this);
        titleView = findViewById(R.id.tv_title);
        // The 50dp minimum matches the title height that PageRecyclerView subtracts from the page
        // size, so the strip keeps at least that height even with an empty title.
        setMinimumHeight(ConvertUtils.dp2px(50.0F));
        applyTheme();
    }

    /**
     * An image background takes its text color string from the image. A color background with
     * bgDarkMode 0 uses the app color resource, and any other value uses the repository's hex
     * string for that color. Color.parseColor throws on a malformed string. The title is then
     * drawn at 0.4 alpha whichever color was chosen.
     */
    public void applyTheme() {
        BookBackgroundBean bookBackgroundBean = NightModeManager.getInstance().getBookBackground();
        int titleColor;
        if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            titleColor = Color.parseColor(bookBackgroundBean.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = bookBackgroundBean.getBackgroundColor();
            if (backgroundColor.getBgDarkMode() == 0) {
                titleColor = ColorUtils.getColor(Utils.getApp(), R.color.jalvarel_book_read_color);
            } else {
                String backgroundColorHex = PageBackgroundRepository.getInstance().getBackgroundColorHex(backgroundColor);
                titleColor = Color.parseColor(backgroundColorHex);
            }
        }
        titleView.setTextColor(titleColor);
        titleView.setAlpha(0.4f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
