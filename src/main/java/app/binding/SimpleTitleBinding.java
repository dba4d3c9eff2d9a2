/*
 * Holds a single title TextView as a non-null final, set once by the constructor from the view a
 * subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;
    public SimpleTitleBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }
}
