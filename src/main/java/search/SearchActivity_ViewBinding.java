/*
 * Binds SearchActivity's three refresh layouts, error view and search input to its fields, and
 * routes taps on the cancel view to onViewClicked. The cancel view is kept in a field so unbind
 * can detach its listener after nulling the activity's fields. Unbind may be called only once,
 * since a second call finds no target and throws.
 */
package search;

import android.view.View;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.input.SearchInput;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Held only so unbind can remove the click listener installed below.
   */
  public View cancelView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.mRefreshHintLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_hint, "field 'mRefreshHintLayout'", SmartRefreshLayout.class);
    target.mRefreshRecommendLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_recommend, "field 'mRefreshRecommendLayout'", SmartRefreshLayout.class);
    target.mRefreshResultLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_result, "field 'mRefreshResultLayout'", SmartRefreshLayout.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", SearchInput.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps and forwards the tap to
    // onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshHintLayout = null;
    target.mRefreshRecommendLayout = null;
    target.mRefreshResultLayout = null;
    target.emptyErrorView = null;
    target.mSearchInput = null;

    // The listener is removed before the reference is dropped, so the view no longer holds this
    // binding's callback.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
