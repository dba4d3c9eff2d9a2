package app.reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

import theme.NightModeManager;
import util.ColorUtils;
import util.AppPrefs;
import util.DeviceUtils;
import util.TouchUtils;

/**
 * Copyright statement view for chapter display
 * Features: Show copyright text and contact information in chapter
 */
public class CopyrightView extends ConstraintLayout {
    /**
     * Every constructor calls initView, which assigns these four fields from the inflated layout,
     * so they are set before any other method can run.
     */
    public TextView bookNameText;
    public TextView authorNameText;
    public TextView copyrightText;
    public TextView emailLinkText;

    public CopyrightView(Context context) {
        super(context);
        initView(context);
    }

    public CopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this view as root attaches the layout's children here, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_book_copyright_view, this);

        bookNameText = findViewById(R.id.tv_book_name);
        authorNameText = findViewById(R.id.tv_author_name);
        copyrightText = findViewById(R.id.tv_copy_right);
        emailLinkText = findViewById(R.id.tv_email_link);

        // The click listener reads the address when tapped, as showEmailNotice reads the
        // preference again each time it runs.
        emailLinkText.setOnClickListener(v -> {
            String  email = AppPrefs.getStringValue("service_email",getContext().getString(R.string.jalvarel_email_contact_us));
            openEmail(email,v);
        });
    }

    /**
     * 根据当前阅读背景获取应显示的文本颜色。
     *
     * <p>图片背景使用图片配置的文字颜色；纯色背景在 {@code bgDarkMode} 为 0 时使用夜间字体颜色，
     * 否则由 {@link PageBackgroundRepository} 根据背景色给出颜色值。</p>
     *
     * @return 适用于当前背景的 {@code int} 类型颜色值。
     */
    private int getTextColor(){
        BookBackgroundBean bookBackgroundBean = NightModeManager.getInstance().getBookBackground();
        if(bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE){
            // 图片背景：使用图片配置的文字颜色
            BookBackgroundBean.BackgroundImage backgroundImage = bookBackgroundBean.getBackgroundImage();
            // Color.parseColor throws IllegalArgumentException if the configured text color is not
            // a color string it recognizes.
            return Color.parseColor(backgroundImage.getBgTextColor());
        }

        // 纯色背景
        BookBackgroundBean.BackgroundColor backgroundColor = bookBackgroundBean.getBackgroundColor();
        if (backgroundColor.getBgDarkMode() == 0) {
            // bgDarkMode 为 0 时使用夜间字体颜色
            return ColorUtils.getColor(getContext(), R.color.jalvarel_book_page_font_night);
        }
        // 否则解析仓库给出的颜色值
        return Color.parseColor(PageBackgroundRepository.getInstance().getBackgroundColorHex(backgroundColor));
    }

    // 设置书名、作者与版权信息，并刷新显示
    public void setBookInfo(String bookName, String authorName, String copyRight) {

        // 1. 设置书名
        bookNameText.setText(bookName);

        // One color serves the book name, author line and body text so they stay readable on the
        // background. It is worked out on each call, so a background change shows up the next time
        // setBookInfo runs.
        int textColor = getTextColor();
        bookNameText.setTextColor(textColor);
        authorNameText.setTextColor(textColor);

        if(TextUtils.isEmpty(copyRight) && TextUtils.isEmpty(authorName)){
            authorNameText.setVisibility(GONE);
            copyrightText.setVisibility(GONE);

            emailLinkText.setVisibility(VISIBLE);
            showEmailNotice(textColor);
        }else {
            authorNameText.setVisibility(VISIBLE);
            copyrightText.setVisibility(VISIBLE);

            // The two modes exclude each other: the email line is hidden whenever either value has
            // text.
            emailLinkText.setVisibility(GONE);

            // 1. 两个都不为空，那么作者名以authorName为准，如果authorName为空，则用copyRight
            // 2. 其中一个为空，则使用其中实际上有值的那个
            if (!TextUtils.isEmpty(copyRight)){
                // 1. copyRight有值
                if(TextUtils.isEmpty(authorName)) {
                    // 2.1 authorName为空
                    authorNameText.setText("@" + copyRight);
                } else {
                    // 2.2 copyRight和authorName都不为空
                    authorNameText.setText("@" + authorName);
                }
                showCopyrightText(textColor,copyRight);
            } else {
                // 1. authorName有值，
                authorNameText.setText("@" + authorName);
                showCopyrightText(textColor,authorName);
            }
        }
    }

    public final void showCopyrightText(int textColor,String author){
        // 1. 获取ThemeColor
        int themeColor = ColorUtils.getColor(getContext(), R.color.jalvarel_theme_color);

        // 1. 创建SpannableStringBuilder
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();

        // 2. 添加作者名部分
        SpannableString authorSpan = new SpannableString(author);

        // The theme-color span covers the whole name and the following span covers the whole
        // suffix, so only the name stands out. append copies both spans into the builder.
        authorSpan.setSpan(new ForegroundColorSpan(themeColor),
                0, authorSpan.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 3. 添加授权文本部分
        String suffix = " authorized the book to " + getContext().getString(R.string.app_name) + ".\nAll rights reserved.";
        SpannableString suffixSpan = new SpannableString(suffix);
        suffixSpan.setSpan(new ForegroundColorSpan(textColor),
                0, suffixSpan.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 4. 组合所有部分
        textBuilder.append(authorSpan)
                .append(suffixSpan);

        copyrightText.setText(textBuilder);
    }

    public final void showEmailNotice(int textColor){

        // 1. 创建SpannableStringBuilder
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();

        // 2. 添加建议文本部分
        String prefix = "If there is any copyright infringement, kindly reach out to us via ";
        SpannableString prefixSpan = new SpannableString(prefix);
        prefixSpan.setSpan(new ForegroundColorSpan(textColor),
                0, prefixSpan.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // 3. 添加邮件地址部分
        int themeColor = ColorUtils.getColor(getContext(), R.color.jalvarel_theme_color);

        // This uses the same key and fallback as the click listener in initView, so the address
        // shown is the one opened on tap, unless the preference changes in between.
        String   email = AppPrefs.getStringValue("service_email",getContext().getString(R.string.jalvarel_email_contact_us));
        String emailPart = email  + ".";
        SpannableString emailSpan = new SpannableString(emailPart);
        emailSpan.setSpan(new ForegroundColorSpan(themeColor),
                0, emailSpan.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The underline and theme color cover the address and its trailing period together. The
        // whole TextView is the click target, not just this span.
        emailSpan.setSpan(new UnderlineSpan(),
                0, emailSpan.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // 4. 组合所有部分
        textBuilder.append(prefixSpan)
                .append(emailSpan);

        emailLinkText.setText(textBuilder);
    }

    public static void openEmail(String email,View v) {
        String emailAddress = email;
        DeviceUtils.sendFeedbackEmail(v.getContext(), emailAddress);
    }

    /**
     * The result rests only on TouchUtils' check against emailLinkText. It is true when the event
     * falls inside that view, and false otherwise.
     */
    public boolean dispatchLinkTouch(MotionEvent event) {
        if(TouchUtils.isTouchInsideView(emailLinkText,event)) return true;

        return false;
    }
}
