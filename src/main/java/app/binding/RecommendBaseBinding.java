/*
 * Keeps the views of the recommended-books dialog, supplied by a subclass constructor: the book
 * list, its empty and error overlay, the bottom bar and four texts. The two buttons are stored
 * crosswise to their parameter names, so callers must use btnMoreBooks and btnClose, not the
 * layout's names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

/**
 * Binding of jalvarel_dialog_recommend_book: recommended books with a quit and a keep-reading
 * button.
 */
public abstract class RecommendBaseBinding extends ViewDataBinding {
    public final ConstraintLayout conBottom;
    public final EmptyErrorView emptyErrorView;
    public final RecyclerView rvBooks;
    public final TextView btnMoreBooks;
    public final TextView btnClose;
    public final TextView tvDescription;
    public final TextView tvTitle;

    /**
     * conBottom, emptyErrorView and tvTitle keep their parameter names. rvBooks, btnMoreBooks,
     * btnClose and tvDescription are renamed.
     */
    protected RecommendBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout conBottom, EmptyErrorView emptyErrorView, RecyclerView recyclerRecommend,
            TextView tvKeepReading, TextView tvQuit, TextView tvRecommendDescriptions, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.conBottom = conBottom;
        this.emptyErrorView = emptyErrorView;
        this.rvBooks = recyclerRecommend;
        // Quit leaves the reader for more books (the dialog's onMoreBooks); keep reading closes it.
        this.btnMoreBooks = tvQuit;
        this.btnClose = tvKeepReading;
        this.tvDescription = tvRecommendDescriptions;
        this.tvTitle = tvTitle;
    }
}
