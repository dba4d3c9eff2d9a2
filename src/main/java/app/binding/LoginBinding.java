/*
 * Binds a sign-in layout to ForceLoginDialogBinding: a dismiss icon, title, email button, two
 * image buttons and a loading image, with no data variables. The view constructor fills a
 * seven-slot array through viewIdMap. The array constructor passes the views, including the
 * FrameLayout in slot 0, to the superclass before tagging the root and scheduling a rebind. It
 * keeps no root field of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.comics.R;

public class LoginBinding extends ForceLoginDialogBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.iv_dismiss, 1);
    viewIdMap.put(R.id.tv_title, 2);
    viewIdMap.put(R.id.btn_email_login, 3);
    viewIdMap.put(R.id.iv_facebook, 4);
    viewIdMap.put(R.id.iv_google, 5);
    viewIdMap.put(R.id.iv_loading, 6);
  }

  public LoginBinding(final DataBindingComponent _bindingComponent, final View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7,
        null, viewIdMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }

      return false;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  public LoginBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.Button) bindings[3],
        (android.widget.FrameLayout) bindings[0],
        (android.widget.ImageView) bindings[1],
        (android.widget.ImageButton) bindings[4],
        (android.widget.ImageButton) bindings[5],
        (android.widget.ImageView) bindings[6],
        (android.widget.TextView) bindings[2]
    );
    // flContainer is inherited, since this class declares none. Its plain tag is cleared before
    // setRootTag attaches this binding to the root parameter.
    this.flContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
