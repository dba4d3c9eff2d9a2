/*
 * Binds chapter catalogue rows, each showing a chapter name, a lock icon and a divider line. Two
 * inputs drive the styling: the night flag, set through setNight, picks divider and plain text
 * colors, and AppPrefs.isVipUser() together with the chapter bean decides the lock icon. setNight
 * only stores the flag without notifying, so rows already on screen keep their colors until they
 * are rebound.
 */
package app.jalvarel;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;
import util.AppPrefs;

public class CatalogueProvider extends BaseQuickAdapter<CataloguesBean, BaseViewHolder> {

    public boolean night;


    public CatalogueProvider(List<CataloguesBean> list) {
        super(R.layout.jalvarel_item_view_catalog, list);
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CataloguesBean item) {
        AppCompatTextView tvCategory = helper.getView(R.id.tv_category);
        AppCompatImageView ivFree = helper.getView(R.id.iv_is_free);
        View vLine = helper.getView(R.id.v_line);

        if (night) {
            vLine.setBackgroundResource(R.color.jalvarel_book_catalog_line_night);
        } else {
            vLine.setBackgroundResource(R.color.jalvarel_book_catalog_line_white);
        }

        tvCategory.setText(item.getName());
        // VIP users never see the icon; otherwise a free chapter hides it, and any other chapter
        // shows the unlock drawable when isFree() is true or the lock drawable when it is not.
        if (AppPrefs.isVipUser()) {
            ivFree.setVisibility(View.GONE);
        } else {
            if (item.isFreeChapter()) {
                ivFree.setVisibility(View.GONE);
            } else {
                ivFree.setVisibility(View.VISIBLE);
                if (item.isFree()) {
                    ImageLoader.loadDrawableByName(ivFree, "jalvarel_icon_unlock");
                } else {
                    ImageLoader.loadDrawableByName(ivFree, "jalvarel_icon_lock");
                }
            }
        }

        // Bold is set or cleared on the shared Paint in both branches because recycled rows would
        // otherwise keep the previous row's weight.
        Paint textPaint = tvCategory.getPaint();
        // The checked chapter uses the highlight color in both day and night mode; only unchecked
        // rows switch between white and the day color.
        if (item.isChecked()) {
            textPaint.setFakeBoldText(true);
            tvCategory.setTextColor(getContext().getResources().getColor(R.color.jalvarel_tv_catalog_ck));
        } else {
            textPaint.setFakeBoldText(false);
            if (night) {
                tvCategory.setTextColor(getContext().getResources().getColor(R.color.jalvarel_white));
            } else {
                tvCategory.setTextColor(getContext().getResources().getColor(R.color.jalvarel_tv_catalog_unck));
            }
        }
    }
}
