/*
 * Connects XShare.Builder to its inflated layout. The constructor looks up each required view in
 * source and assigns it to the builder's fields. It also gives five views debouncing click
 * listeners that call builder methods, and keeps those views so unbind can later detach them.
 * unbind clears every field and listener, and calling it a second time throws.
 */
package com.teltavik.comics.page_topStories.share_topStories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XShare$Builder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it as the marker that bindings are still live.
   */
  public XShare.Builder target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  public View mCloseView;

  public View mInstagramView;

  public View mWhatsAppView;

  public View mFacebookView;

  public View mCopyLinkView;

  public XShare$Builder_ViewBinding(final XShare.Builder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing from the layout
    // or has the wrong type.
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mBookName'", TextView.class);
    target.mBookType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mBookType'", TextView.class);
    target.mBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mBookStatus'", TextView.class);
    target.mBookImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mBookImage'", RoundedImageView.class);
    target.mFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'mFacebook'", ImageView.class);
    target.mInstagram = Utils.findRequiredViewAsType(source, R.id.iv_instagram, "field 'mInstagram'", ImageView.class);
    target.mWhatsApp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp, "field 'mWhatsApp'", ImageView.class);
    target.mCopyLink = Utils.findRequiredViewAsType(source, R.id.iv_copy_link, "field 'mCopyLink'", ImageView.class);
    // The close view is looked up once and used both as the mClose field and as the click source
    // for close.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose' and method 'close'");
    target.mClose = Utils.castView(view, R.id.iv_close, "field 'mClose'", ImageView.class);
    mCloseView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled. The anonymous class captures target, so the builder stays reachable through this
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.mContentBackground = Utils.findRequiredView(source, R.id.v_content_background, "field 'mContentBackground'");
    // Clicks for sharing land on the row containers, not on the icon ImageViews; the icons are
    // bound only as fields for theming.
    view = Utils.findRequiredView(source, R.id.ll_instagram, "method 'shareInstagram'");
    mInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whatsapp, "method 'shareWhatsApp'");
    mWhatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWhatsApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "method 'shareFacebook'");
    mFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_link, "method 'copyLink'");
    mCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyLink();
      }
    });
  }

  @Override
  public void unbind() {
    XShare.Builder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails at the check above.
    this.target = null;

    target.mBookName = null;
    target.mBookType = null;
    target.mBookStatus = null;
    target.mBookImage = null;
    target.mFacebook = null;
    target.mInstagram = null;
    target.mWhatsApp = null;
    target.mCopyLink = null;
    target.mClose = null;
    target.mContentBackground = null;

    // Removing the listeners drops their reference to the builder; the views are then released as
    // well.
    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mInstagramView.setOnClickListener(null);
    mInstagramView = null;
    mWhatsAppView.setOnClickListener(null);
    mWhatsAppView = null;
    mFacebookView.setOnClickListener(null);
    mFacebookView = null;
    mCopyLinkView.setOnClickListener(null);
    mCopyLinkView = null;
  }
}
