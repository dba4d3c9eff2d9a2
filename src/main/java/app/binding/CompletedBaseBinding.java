/*
 * Holds five view references for subclass bindings; each is assigned once in the constructor and
 * exposed as a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CompletedBaseBinding extends ViewDataBinding {
    public final ImageView coverImage;

    public final RecyclerView tagsList;

    public final View statusBarView;

    public final TextView completedText;

    public final TextView hintText;

    public CompletedBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCover, RecyclerView recyclerView, View barView, TextView completedTv, TextView hintTv) {
        // localFieldCount goes straight to ViewDataBinding; CompletedBookBinding passes 0 because
        // it observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = ivCover;
        this.tagsList = recyclerView;
        this.statusBarView = barView;
        this.completedText = completedTv;
        this.hintText = hintTv;
    }
}
