/*
 * Holds an inbox event row's views, which a subclass constructor passes in: the cover image,
 * status text, theme text, its container and the time.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of jalvarel_layout_inbox_event_item: an inbox event's picture, title, state and time.
 */
public abstract class ThemeItemBinding extends ViewDataBinding {
    public final ShapeableImageView ivPostImg;
    public final TextView statusView;
    public final TextView tvTheme;
    public final LinearLayout themeContainer;
    public final TextView tvTime;

    /**
     * cover is stored as ivPostImg, status as statusView and theme as tvTheme. themeContainer and
     * tvTime keep their names.
     */
    protected ThemeItemBinding(Object bindingComponent, View root, int localFieldCount,
            ShapeableImageView cover, TextView status, TextView theme, LinearLayout themeContainer, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivPostImg = cover;
        this.statusView = status;
        this.tvTheme = theme;
        this.themeContainer = themeContainer;
        this.tvTime = tvTime;
    }
}
