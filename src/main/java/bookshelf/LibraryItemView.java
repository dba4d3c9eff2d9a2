/*
 * Shows one library entry bound from a LibraryItem: its cover, title, read state, an update badge,
 * a recommend or hot tag and a check mark for selection. ButterKnife fills the child-view fields
 * in onFinishInflate, so bind may only run after inflation. bind reads every flag it needs from
 * the item on each call. The card margins come from the stored margin, so setMargin has to be
 * called before bind.
 */
package bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryItem;

import image.ImageLoader;
import binder.Bindable;

public class LibraryItemView extends ConstraintLayout implements Bindable<LibraryItem> {
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.iv_book)
    RoundedImageView ivBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.iv_tag)
    AppCompatImageView ivTag;
    @BindView(R.id.iv_update_state)
    AppCompatImageView ivUpdateState;
    @BindView(R.id.cl_constraint_layout)
    ConstraintLayout clConstraintLayout;

    public LibraryItemView(Context context) {
        super(context);
    }

    public LibraryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LibraryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public boolean editMode;
    /**
     * Base margin in pixels that bind multiplies for the card; it stays 0 until setMargin is
     * called, which leaves the card without side margins.
     */
    public int margin;
    public void setIsEditMode(boolean editMode){
        this.editMode = editMode;
    }
    public void setMargin(int margin){
      this.margin = margin;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        ivCheck.setOnClickListener(l);
    }

    @Override
    public void bind(LibraryItem item) {
        // Edit mode shifts the card right: with margin 10 the left margin becomes 30 and the right
        // -20, otherwise both are 10. The values are written into the params object the layout
        // already holds.
        MarginLayoutParams params = (MarginLayoutParams) clConstraintLayout.getLayoutParams();
        if (item.isEditMode){
            //设置编辑模式
            params.leftMargin = margin*3;
            params.rightMargin = -margin*2;
        }else {
            params.rightMargin = margin;
            params.leftMargin = margin;
        }
        ImageLoader.load(ivBook, item.cover);
        // An empty or null name leaves the title text as it was.
        if (!TextUtils.isEmpty(item.bookName))
            tvBook.setText(item.bookName);
        ImageLoader.loadLocal(ivUpdateState, "jalvarel_ic_library_update_state");
        if (item.hasUpdate) {
            ivUpdateState.setVisibility(View.VISIBLE);
        } else {
            ivUpdateState.setVisibility(View.GONE);
        }

        // The tag hides for recommend 0 or for any positive percent. Otherwise recommend 1 loads
        // the recommend image at 80dp wide and 2 loads the hot image at 45dp; any other value
        // leaves the tag's visibility and width as they were.
        if (item.recommend == 0) {
            ivTag.setVisibility(View.GONE);
        } else {
            if (item.percent > 0) {
                ivTag.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams params1 = ivTag.getLayoutParams();
                if (item.recommend == 1) {
                    ivTag.setVisibility(View.VISIBLE);
                    params1.width = SizeUtils.dp2px(80.0F);
                    ImageLoader.loadLocal(ivTag, "jalvarel_ic_library_recommend");
                } else if (item.recommend == 2) {
                    ivTag.setVisibility(View.VISIBLE);
                    params1.width = SizeUtils.dp2px(45.0F);
                    ImageLoader.loadLocal(ivTag, "jalvarel_ic_library_hot");
                }
            }
        }

        // Zero or negative progress shows the not-read text; otherwise the format string gets
        // progress and chapter total as strings, for example "3" and "20".
        if (item.progress <= 0) {
            tvRead.setText(R.string.jalvarel_not_read);
        } else {
            tvRead.setText(Utils.getApp().getString(R.string.jalvarel_format_read_state, String.valueOf(item.progress), String.valueOf(item.chapterTotal)));
        }

        // The check mark shows only in edit mode, and its image follows the item's selection each
        // time the item is bound.
        ivCheck.setVisibility(item.isEditMode ? VISIBLE : GONE);
        ivCheck.setImageResource(item.isSelect ? R.drawable.jalvarel_ic_check_on : R.drawable.jalvarel_ic_check_off);
    }
}
