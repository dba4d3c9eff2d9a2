/*
 * Routes clicks on the tv_to_library view to ReadLastActivity.onClick through a debouncing
 * listener, and removes that listener on unbind.
 */
package oret;

import android.view.View;

import butterknife.Unbinder;

import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReadLastActivity_ViewBinding implements Unbinder {
  public ReadLastActivity target;

  public View toLibraryView;

  public ReadLastActivity_ViewBinding(final ReadLastActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_library, "method 'onClick'");
    toLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadLastActivity target = this.target;
    // A second unbind throws; the first one detaches the listener through the stored view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toLibraryView.setOnClickListener(null);
    toLibraryView = null;
  }
}
