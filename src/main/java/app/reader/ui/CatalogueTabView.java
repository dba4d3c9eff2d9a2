/*
 * Shows one catalogue range as a tab. bind writes the bean's range name into the single text view,
 * and the bean's selected flag picks both the background drawable and the text color. ButterKnife
 * fills tvCategory in onFinishInflate, which runs only when the view is inflated from XML, so bind
 * must not be called before that or tvCategory is still null.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CatalogueStatusVOSBean;

import binder.Bindable;

public class CatalogueTabView extends ConstraintLayout implements Bindable<CatalogueStatusVOSBean> {
    @BindView(R.id.tv_category)
    TextView tvCategory;

    public CatalogueTabView(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds after super so that the inflated children exist; the generated binding looks up
        // R.id.tv_category and throws if it is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(CatalogueStatusVOSBean data) {
        tvCategory.setText(data.getRangeName());
        if (data.isSelect()) {
            tvCategory.setBackgroundResource(R.drawable.jalvarel_shape_catalog_select_on);
            tvCategory.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvCategory.setBackgroundResource(R.drawable.jalvarel_shape_catalog_select_off);
            tvCategory.setTextColor(Color.parseColor("#4D4D4D"));
        }
    }

    public CatalogueTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogueTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
