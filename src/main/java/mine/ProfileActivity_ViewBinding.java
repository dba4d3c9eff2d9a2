/*
 * Connects ProfileActivity's annotated fields and its onClick handler to the inflated layout. The
 * constructor looks up each view in source and fails if one is missing or has the wrong type. It
 * gives the four clickable views a DebouncingOnClickListener that forwards to target.onClick. It
 * keeps those four views so unbind can clear their listeners, then null every field and detach
 * target.
 */
package mine;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target marks the bindings as already
   * cleared.
   */
  public ProfileActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  public View headView;

  public View saveView;

  public View genderView;

  public View birthdayView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.scScrollView = Utils.findRequiredViewAsType(source, R.id.scScrollView, "field 'scScrollView'", ScrollView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.ivProfileCamera = Utils.findRequiredViewAsType(source, R.id.iv_profile_camera, "field 'ivProfileCamera'", AppCompatImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", AppCompatTextView.class);
    target.tvHintNickName = Utils.findRequiredViewAsType(source, R.id.tvHintNickName, "field 'tvHintNickName'", AppCompatTextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AppCompatEditText.class);
    // tvGender and tvBirthday are both fields and click sources, so each is looked up once, cast,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onClick'");
    target.tvGender = Utils.castView(view, R.id.tvGender, "field 'tvGender'", AppCompatTextView.class);
    genderView = view;
    // Each click reaches target.onClick, which switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", AppCompatTextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", AppCompatTextView.class);
    target.tvHintEmail = Utils.findRequiredViewAsType(source, R.id.tvHintEmail, "field 'tvHintEmail'", AppCompatTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    // clHead and tvSave have no field; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.clHead, "method 'onClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scScrollView = null;
    target.ivHead = null;
    target.ivProfileCamera = null;
    target.tvId = null;
    target.tvHintNickName = null;
    target.etNickName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvEmailAddress = null;
    target.tvHintEmail = null;
    target.etEmail = null;

    // Clearing the listeners drops the anonymous classes that hold target.
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    headView.setOnClickListener(null);
    headView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
