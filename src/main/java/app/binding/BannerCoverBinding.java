/*
 * Holds three views of a banner cover layout as non-null final fields: a rounded cover image, a
 * close button and a frame container. The constructor sets each one once, from views that a
 * subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BannerCoverBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Hands the binding component, root and local field count to the base class first, then stores
     * the three views in argument order.
     */
    public BannerCoverBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull RoundedImageView ivCover, @NonNull AppCompatImageView ivClose,
        @NonNull FrameLayout flContainer) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivClose = ivClose;
        this.flContainer = flContainer;
    }
}
