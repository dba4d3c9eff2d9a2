/*
 * Row view for one catalogue entry. onFinishInflate binds tvCategory through ButterKnife, so bind
 * works only on a view inflated from XML. bind shows the entry's name, bold in #FF8568 when the
 * entry is checked and plain in #00000A otherwise.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.comics.R;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import binder.Bindable;

public class CategoryItemView extends ConstraintLayout implements Bindable<CataloguesBean> {
    @BindView(R.id.tv_category)
    TextView tvCategory;

    public CategoryItemView(Context context) {
        super(context);
    }


    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void bind(CataloguesBean data) {
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        tvCategory.setText(data.getName() + "");
        Paint paint = tvCategory.getPaint();
        // Both branches set the bold flag and the colour, so a view bound again carries no styling
        // left from its previous entry.
        if (data.isChecked()) {
            paint.setFakeBoldText(true);
            tvCategory.setTextColor(Color.parseColor("#FF8568"));
        } else {
            paint.setFakeBoldText(false);
            tvCategory.setTextColor(Color.parseColor("#00000A"));
        }
    }
}
