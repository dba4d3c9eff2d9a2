/*
 * Shows one shelf entry bound from a LibraryItem: its cover, title, read state, a tag container
 * and a seek bar of chapters read. ButterKnife fills the child fields in onFinishInflate, and bind
 * must run after that. bind reads the item's flags each time. The card margin comes from the
 * public margin field, which callers set directly before binding.
 */
package bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryItem;

import image.ImageLoader;
import binder.Bindable;

public class ShelfBookView extends ConstraintLayout implements Bindable<LibraryItem> {
    @BindView(R.id.iv_book)
    RoundedImageView ivBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.cl_tag)
    ConstraintLayout clTag;
    @BindView(R.id.iv_tag)
    AppCompatImageView ivTag;
    @BindView(R.id.bar_progress)
    SeekBar barProgress;
    @BindView(R.id.cl_shelf_book)
    ConstraintLayout clConstraintLayout;

    public ShelfBookView(Context context) {
        super(context);
    }

    public ShelfBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public int margin;

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void bind(LibraryItem item) {
        MarginLayoutParams params = (MarginLayoutParams) clConstraintLayout.getLayoutParams();
        // Same margin rule as the library item: edit mode with margin 8 gives a left margin of 24
        // and a right margin of -16, otherwise both are 8.
        if (item.isEditMode){
            //设置编辑模式
            params.leftMargin = margin*3;
            params.rightMargin = -margin*2;
        }else {
            params.rightMargin = margin;
            params.leftMargin = margin;
        }
        ImageLoader.load(ivBook, item.cover);
        if (!TextUtils.isEmpty(item.bookName))
            tvBook.setText(item.bookName);
        // The whole tag container is toggled. It hides for recommend 0 or a positive percent,
        // shows the recommend image for 1 and the hot image for 2, and stays as it was for other
        // values.
        if (item.recommend == 0) {
            clTag.setVisibility(View.GONE);
        } else {
            if (item.percent > 0) {
                clTag.setVisibility(View.GONE);
            } else {
                if (item.recommend == 1) {
                    clTag.setVisibility(View.VISIBLE);
                    ImageLoader.loadLocal(ivTag, "jalvarel_ic_library_recommend");
                } else if (item.recommend == 2) {
                    clTag.setVisibility(View.VISIBLE);
                    ImageLoader.loadLocal(ivTag, "jalvarel_ic_library_hot");
                }
            }
        }

        if (item.progress <= 0) {
            tvRead.setText(R.string.jalvarel_not_read);
            // The not-read case resets only the progress, leaving the max as it was last set.
            barProgress.setProgress(0);
        } else {
            tvRead.setText(Utils.getApp().getString(R.string.jalvarel_format_read_state, String.valueOf(item.progress), String.valueOf(item.chapterTotal)));
            // Max is set before progress so the new value is not clamped to an older, smaller max;
            // for example, setting 15 of 20 after a max of 10.
            barProgress.setMax(item.chapterTotal);
            barProgress.setProgress(item.progress);
        }
    }
}
