/*
 * View binding for a preference dialog fragment. inflate builds the view tree, and bind looks up
 * five child views by ID under a NestedScrollView root. If a view is absent, bind fails with that
 * ID's resource name. The resulting object only holds references; it has no dirty state and never
 * rebinds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavik.comics.R;

/**
 * View binding for jalvarel_fragment_dialog_preference. bind checks every required view before
 * building the binding.
 */
public final class PreferenceDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EmptyErrorView emptyErrorLoading;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSkip;

  /**
   * Takes views that have already been found. bind is the path that checks each one before calling
   * this.
   */
  public PreferenceDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull EmptyErrorView emptyErrorLoading, @NonNull RecyclerView recyclerTags,
      @NonNull TextView tvCompleted, @NonNull TextView tvHint, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.emptyErrorLoading = emptyErrorLoading;
    this.recyclerTags = recyclerTags;
    this.tvCompleted = tvCompleted;
    this.tvHint = tvHint;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind works on the new root itself. Passing true
    // would make inflate return parent instead.
    View root = inflater.inflate(R.layout.jalvarel_fragment_dialog_preference, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. Because parent was
    // given to inflate, the root already carries layout params generated from it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceDialogBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break can report exactly which view was absent.
    // For example, if tv_hint is missing, id equals R.id.tv_hint at the break and the message
    // names that resource.
    int id;
    // A labelled block: any null lookup breaks out of it, skips the constructor and falls through
    // to the throw.
    missingId: {
      id = R.id.empty_error_loading;
      EmptyErrorView emptyErrorLoading = (EmptyErrorView) ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorLoading == null) {
        break missingId;
      }

      id = R.id.recycler_tags;
      RecyclerView recyclerTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerTags == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Casts rootView to NestedScrollView; a root of another type throws ClassCastException here
      // rather than the missing-view error.
      return new PreferenceDialogBinding((NestedScrollView) rootView, emptyErrorLoading,
          recyclerTags, tvCompleted, tvHint, tvSkip);
    }
    // getResourceName returns the ID in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
