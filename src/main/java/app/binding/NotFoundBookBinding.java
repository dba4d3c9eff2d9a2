/*
 * Declares thirteen view fields and the static inflate methods for a layout whose concrete binding
 * the data binding library creates. inflate works with no parent and no attachment, then casts the
 * library's result to this type. The constructor stores each view as given, so which view ends up
 * in which field depends entirely on the argument order the subclass chooses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ExpandableTextView;
import app.dialog.StateLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.banner.MinScaleRecyclerView;

/**
 * Base binding for jalvarel_activity_not_found_book. BookDetailBinding fills these fields from its
 * own mapped slots.
 */
public abstract class NotFoundBookBinding extends ViewDataBinding {
    public final RoundedImageView coverImage;

    public final AppCompatImageView backImage;

    public final MinScaleRecyclerView tagsList;

    public final RecyclerView recommendList;

    public final SmartRefreshLayout refreshLayout;

    public final View statusBarView;

    public final StateLayout titleView;

    public final TextView nameText;

    public final TextView authorText;

    public final TextView noteText;

    public final ExpandableTextView introText;

    public final TextView countText;

    public final TextView similarBooksText;

    @Deprecated
    public static NotFoundBookBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and attachToRoot false, the root comes back unattached, and the
        // layout params of the XML root are not applied; the caller must add getRoot() to a
        // container itself.
        return (NotFoundBookBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.jalvarel_activity_not_found_book, null, false, obj);
    }

    public static NotFoundBookBinding inflate(LayoutInflater layoutInflater) {
        // Convenience overload that supplies the app-wide default binding component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public NotFoundBookBinding(Object obj, View view, int localFieldCount, RoundedImageView ivCover, AppCompatImageView iv, MinScaleRecyclerView minScaleRecyclerView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,View v, StateLayout barView, TextView name, TextView author, TextView note, ExpandableTextView expandableTextView, TextView count, TextView similarBooks) {
        // localFieldCount goes to ViewDataBinding; BookDetailBinding passes 0.
        super(obj, view, localFieldCount);
        this.coverImage = ivCover;
        this.backImage = iv;
        this.tagsList = minScaleRecyclerView;
        this.recommendList = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.statusBarView = v;
        // The StateLayout argument named barView is stored as titleView; BookDetailBinding passes
        // the title_view slot here.
        this.titleView = barView;
        this.nameText = name;
        this.authorText = author;
        this.noteText = note;
        this.introText = expandableTextView;
        this.countText = count;
        this.similarBooksText = similarBooks;
    }
}
