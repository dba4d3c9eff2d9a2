/*
 * Binds the fragment's WebView, ProgressBar and EmptyErrorView from the inflated layout in the
 * constructor, and fails if an id is missing or has the wrong type. unbind sets those fields to
 * null and can run only once.
 */
package app.rewards;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class RewardsFragment_ViewBinding implements Unbinder {
  public RewardsFragment fragment;

  public RewardsFragment_ViewBinding(RewardsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mWvView = Utils.findRequiredViewAsType(source, R.id.wvView, "field 'mWvView'", WebView.class);
    fragment.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
    fragment.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    RewardsFragment fragment = this.fragment;
    // A second call finds fragment null and throws, so fields cannot be cleared twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mWvView = null;
    fragment.loadingBar = null;
    fragment.emptyErrorView = null;
  }
}
