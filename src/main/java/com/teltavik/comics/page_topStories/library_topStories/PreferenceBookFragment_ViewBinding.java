/*
 * Binds the fragment's empty/error view from the layout and clears it on unbind. The constructor
 * fails if empty_error_view is missing or is not an EmptyErrorView.
 */
package com.teltavik.comics.page_topStories.library_topStories;

import android.view.View;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class PreferenceBookFragment_ViewBinding implements Unbinder {
  public PreferenceBookFragment fragment;

  public PreferenceBookFragment_ViewBinding(PreferenceBookFragment fragment, View source) {
    this.fragment = fragment;
    fragment.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view,
        "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    PreferenceBookFragment target = this.fragment;
    // A second unbind throws, because the first call sets the fragment reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.emptyErrorView = null;
  }


}
