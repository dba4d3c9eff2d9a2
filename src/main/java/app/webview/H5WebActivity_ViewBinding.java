/*
 * Binds the views of an H5WebActivity layout to that activity's fields, then releases them again.
 * The constructor looks up each id inside the given source view and assigns the result to the
 * target, casting to the declared type where one is given. Unbind drops its own target reference
 * before nulling the same seven fields, so each binding is built once and unbound once.
 */
package app.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.dialog.CommonTitleView;
import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.Utils;

public class H5WebActivity_ViewBinding implements Unbinder {
  public H5WebActivity target;

  public H5WebActivity_ViewBinding(H5WebActivity target, View source) {
    this.target = target;

    target.mCtvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'mCtvTitle'", CommonTitleView.class);
    target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    target.frameRoot = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameRoot'", FrameLayout.class);
    target.mWvView = Utils.findRequiredViewAsType(source, R.id.wvView, "field 'mWvView'", WebView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
    // Looked up without a type argument, so view_cover stays a plain View.
    target.view_cover = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover'");
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    H5WebActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtvTitle = null;
    target.ivCustomerService = null;
    target.frameRoot = null;
    target.mWvView = null;
    target.loadingBar = null;
    target.view_cover = null;
    target.emptyErrorView = null;
  }
}
