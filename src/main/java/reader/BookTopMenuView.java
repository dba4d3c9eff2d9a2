/*
 * Top bar of the reader holding a back button, a chapter title, an overflow button and a download
 * area with a discount label. initView inflates and binds the views and wires clicks to onClick,
 * which forwards back, more and download taps to the optional TopMenuListener. applyTheme sets the
 * night or day styling and the download area's visibility from the batch unlock data. For that
 * reason setBatchUnlockButton must supply a non-null button before applyTheme runs.
 */
package reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BatchUnlockButton;

import java.util.Locale;

import image.ImageLoader;
import theme.NightModeManager;
import util.AppPrefs;

public class BookTopMenuView extends ConstraintLayout {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_download_off)
    ImageView ivDownloadOff;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.fl_download_container)
    FrameLayout mDownloadContainer;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Optional receiver of the three tap events; each callback is skipped while this is null.
     */
    public TopMenuListener listener;

    public interface TopMenuListener {
        void onBackClick();

        void onDownloadClick();

        void onMoreClick();
    }

    /**
     * Supplies the download visibility, the discount flag and the discount value; it stays null
     * until setBatchUnlockButton receives a non-null value.
     */
    public BatchUnlockButton batchUnlockButton;

    public BookTopMenuView(Context context) {
        super(context);
        initView(context);
    }

    public BookTopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookTopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Consumes every touch on the bar so that it does not fall through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Only records the flag as the container's tag; visibility and icons are left unchanged.
     */
    public void setDownloadState(boolean downloading) {
        mDownloadContainer.setTag(downloading);
    }

    public void setTitle(String chapterName) {
        tvTitle.setText(chapterName);
    }

    public void setTopMenuAction(TopMenuListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument is ignored and leaves any earlier button and theme in place; a non-null one
     * is stored and the bar is re-themed at once.
     */
    public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
        if (batchUnlockButton != null) {
            this.batchUnlockButton = batchUnlockButton;
            applyTheme();
        }
    }

    /**
     * Sets left, right and bottom padding to zero, keeping only the given top offset.
     */
    public void setTopPadding(int topPadding) {
        setPadding(0, topPadding, 0, 0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (listener != null) {
                    listener.onBackClick();
                }
                break;

            case R.id.iv_more:
                if (listener != null) {
                    listener.onMoreClick();
                }
                break;

            // The listener sits on the container rather than the icon, so this id, not
            // iv_download_off, identifies download taps.
            case R.id.fl_download_container:
                if (listener != null) {
                    listener.onDownloadClick();
                }
                break;
        }
    }

    public void applyTheme() {
        if (NightModeManager.getInstance().isNightMode()) {
            ImageLoader.loadImage(ivBack, "jalvarel_ic_book_back_night");
            ImageLoader.loadImage(ivMore, "jalvarel_ic_book_more_night");
            tvTitle.setTextColor(getResources().getColor(R.color.jalvarel_book_page_font_night));
            setBackgroundColor(getResources().getColor(android.R.color.black));
        } else {
            // In day mode the back icon comes straight from a drawable resource, while the other
            // icons go through ImageLoader by name.
            ivBack.setImageResource(R.drawable.jalvarel_ic_book_back);
            ImageLoader.loadImage(ivMore, "jalvarel_ic_book_more");
            tvTitle.setTextColor(getResources().getColor(R.color.jalvarel_book_page_font));
            setBackgroundColor(getResources().getColor(R.color.jalvarel_white));
        }

        // The download area shows only when the batch data allows it and the user is not VIP;
        // otherwise it is hidden together with its label.
        if (batchUnlockButton.isShowDownload() && !AppPrefs.isVipUser()) {
            mDownloadContainer.setVisibility(View.VISIBLE);

            // Discount Logic
            tvDiscount.setVisibility(batchUnlockButton.isShowOff() ? View.VISIBLE : View.GONE);

            // Icon
            if (NightModeManager.getInstance().isNightMode()) {
                ImageLoader.loadImage(ivDownloadOff, "jalvarel_icon_download_night");
            } else {
                ImageLoader.loadImage(ivDownloadOff, "jalvarel_icon_download");
            }

            // Text Logic
            if (batchUnlockButton.getDiscount() > 0) {
                tvDiscount.setText(String.format(Locale.getDefault(), "%d%%OFF", batchUnlockButton.getDiscount()));
            } else {
                tvDiscount.setText("OFF");
            }

        } else {
            // Hide the download button
            mDownloadContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Final, so a subclass cannot override this call made from every constructor. applyTheme is
     * not called here because batchUnlockButton is still null, so the bar starts with day assets
     * and a white background.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_book_top_menu, this);
        ButterKnife.bind(this, view);

        ImageLoader.loadImage(ivBack, "jalvarel_ic_book_back");
        ImageLoader.loadImage(ivDownloadOff, "jalvarel_icon_download");
        ImageLoader.loadImage(ivMore, "jalvarel_ic_book_more");

        setBackgroundColor(getResources().getColor(R.color.jalvarel_white));

        ivBack.setOnClickListener(this::onClick);
        ivMore.setOnClickListener(this::onClick);
        mDownloadContainer.setOnClickListener(this::onClick);
    }
}
