/*
 * Shows a bottom dialog for sharing a book. Builder collects the activity, the book details and a
 * dark-mode flag, and build() runs the steps in order. It inflates the layout and binds its views
 * through ButterKnife. It then applies the theme, fills in the book info, creates the XShare and
 * stores the content view, which setupWindow later installs. The click handlers share through the
 * Facebook share dialog, through a send intent aimed at Instagram or WhatsApp, or by copying a
 * link to the clipboard. Each completed share dismisses the dialog. The setters must run before
 * build, and the handlers rely on the dialog that build assigns.
 */
package com.teltavik.comics.page_topStories.share_topStories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;

import account.AccountStore;
import account.UserSession;
import config.ApiConfig;
import app.base.BaseDialog;
import app.http.ApiServiceHolder;
import image.ImageLoader;
import background.IoScheduler;
import scheduler.MainScheduler;
import util.ToastHelper;

/**
 * 分享页面的底部弹窗
 */
public class XShare extends BaseDialog {

    /*弹窗的内容视图*/
    public View contentView;

    /*内部静态类*/
    @SuppressLint("NonConstantResourceId")
    public static class Builder implements AccountStore {

        /**
         * Used to inflate the layout, to host the share dialog, to resolve intents and to start
         * the share activity.
         */
        public final Activity activity;
        @BindView(R.id.tv_name)
        TextView mBookName;
        @BindView(R.id.tv_type)
        TextView mBookType;
        @BindView(R.id.tv_status)
        TextView mBookStatus;
        //封面
        @BindView(R.id.iv_image)
        RoundedImageView mBookImage;
        @BindView(R.id.iv_facebook)
        ImageView mFacebook;
        @BindView(R.id.iv_instagram)
        ImageView mInstagram;
        @BindView(R.id.iv_whatsapp)
        ImageView mWhatsApp;
        @BindView(R.id.iv_copy_link)
        ImageView mCopyLink;
        @BindView(R.id.iv_close)
        ImageView mClose;
        @BindView(R.id.v_content_background)
        View mContentBackground;

        //书籍详情
        public BookDetailsBean bookDetails;
        //黑暗模式
        public boolean darkMode;
        /**
         * Assigned by build; every click handler dismisses through it.
         */
        public XShare dialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        //分享至Facebook
        @OnClick(R.id.ll_facebook)
        public void shareFacebook() {
            // Any exception from building the link, showing the dialog, dismissing or reporting is
            // caught and ignored, so on failure the dialog stays open and nothing is reported.
            try {
                // The link comes from getShareUri and the quote is the book name; if bookDetails
                // is null, reading the name throws and the catch ends the method.
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(getShareUri())
                        .setQuote(bookDetails.getBookName())
                        .build();
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.show(shareLinkContent);
                dialog.dismiss();
                reportShare(1);
            } catch (Exception e) {
            }
        }

        //分享至instagram
        @OnClick(R.id.ll_instagram)
        public void shareInstagram() {
            // The send intent is limited to one package and carries the share URI as plain text.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.instagram.android");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getShareUri().toString());
            PackageManager packageManager = activity.getPackageManager();
            // A null component means no activity in that package accepts the intent, so the
            // handler shows a toast and returns, leaving the dialog open and sending no report.
            ComponentName componentName = sendIntent.resolveActivity(packageManager);
            if (componentName == null) {
                ToastHelper.showShortToast("Instagram is not installed");
                return;
            }
            // Reported before the activity starts, so the report goes out even if the user backs
            // out of the target app.
            reportShare(3);
            activity.startActivity(sendIntent);
            dialog.dismiss();
        }

        //分享至WhatsApp
        @OnClick(R.id.ll_whatsapp)
        public void shareWhatsApp() {
            // Same flow as shareInstagram, but aimed at the WhatsApp package and reported with
            // type 2.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getShareUri().toString());
            PackageManager packageManager = activity.getPackageManager();
            ComponentName componentName = sendIntent.resolveActivity(packageManager);
            if (componentName == null) {
                ToastHelper.showShortToast("WhatsApp is not installed");
                return;
            }
            reportShare(2);
            activity.startActivity(sendIntent);
            dialog.dismiss();
        }

        //复制分享链接
        @OnClick(R.id.ll_copy_link)
        public void copyLink() {
            /*h5交互*/
            String bookId = "";
            // Without book details the id stays an empty string and the link is still copied.
            if (bookDetails != null) {
                bookId = bookDetails.getBookId() + "";
            }
            // The label passed is null; only the URL text reaches the clipboard.
            ClipboardUtils.copyText(null,
                    Uri.parse("https://h5.books.example/#/bookShare?bookId=" + bookId + "&xAppInfo=2.5.2/ReaderApp/android").toString());
            ToastHelper.showToastRes(R.string.jalvarel_copy_success);
            dialog.dismiss();
        }

        //关闭弹窗
        @OnClick(R.id.iv_close)
        public void close() {
            // Only dismisses the dialog; nothing is reported.
            dialog.dismiss();
        }

        //上报分享
        public final void reportShare(int shareType) {
            // Each share sends a createBookshelf request. The result goes to onBookshelfAdded and
            // errors are printed, and shareType is not read.
            ApiServiceHolder.getInstance()
                    .getService()
                    .createBookshelf().compose(MainScheduler.getInstance().getScheduler())
                    .compose(IoScheduler.getScheduler())
                    .subscribe(addBookshelf -> onBookshelfAdded(addBookshelf)
                            , Throwable::printStackTrace);
        }

        //构造方法
        public Builder setBookDetails(BookDetailsBean bookDetails) {
            // Returns this for chaining and must be called before build, which reads bookDetails
            // while filling the views.
            this.bookDetails = bookDetails;
            return this;
        }

        //构造方法
        public Builder setDarkMode(boolean isDarkMode) {
            // Read only by build, when it calls applyTheme; a change after build has no effect on
            // the shown views.
            this.darkMode = isDarkMode;
            return this;
        }

        //应用主题
        public final void applyTheme(boolean isDarkMode) {
            // Needs the bound views, so it works only after ButterKnife.bind in build. Each
            // element switches between a light and a dark resource.
            mBookName.setTextColor(Color.parseColor(isDarkMode ? "#ffffff" : "#000000"));
            mClose.setImageResource(isDarkMode ? R.drawable.jalvarel_icon_share_close_dark : R.drawable.jalvarel_icon_share_close);
            mFacebook.setImageResource(isDarkMode ? R.drawable.jalvarel_icon_facebook_dark : R.drawable.jalvarel_icon_facebook);
            mInstagram.setImageResource(isDarkMode ? R.drawable.jalvarel_icon_instagram_dark : R.drawable.jalvarel_icon_instagram);
            mWhatsApp.setImageResource(isDarkMode ? R.drawable.jalvarel_icon_whatsapp_dark : R.drawable.jalvarel_icon_whatsapp);
            mCopyLink.setImageResource(isDarkMode ? R.drawable.jalvarel_icon_copy_link_dark : R.drawable.jalvarel_icon_copy_link);
            mContentBackground.setBackgroundResource(isDarkMode ? R.drawable.jalvarel_bg_share_dialog_dark : R.drawable.jalvarel_bg_share_dialog);
        }

        //生成分享链接
        public final Uri getShareUri() {
            // Each field falls back to an empty string when there are no book details.
            String bookId = "";
            if (bookDetails != null) {
                bookId = bookDetails.getBookId() + "";
            }
            String cover = "";
            if (bookDetails != null) {
                cover = bookDetails.getCover();
            }
            String bookName = "";
            if (bookDetails != null) {
                bookName = bookDetails.getBookName();
            }
            //编码
            String bookInfo = "bookId=" + bookId + "&bookName=" + bookName + "&cover=" + cover + "&decs=" + getDescription() + "&xAppInfo=2.5.2/ReaderApp/android";
            // The query-like string is Base64-encoded with NO_WRAP, so the value inside the URL
            // has no line breaks. The field values are joined without escaping, so an "&" inside a
            // book name stays part of the encoded text.
            byte[] bytes = bookInfo.getBytes();
            String encode = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // The final link joins ApiConfig.BASE_WEB_URL, the fixed path and the encoded payload.
            String path = ApiConfig.BASE_WEB_URL + "admin/fbshare?bookInfo=" + encode;
            return Uri.parse(path);
        }

        //获取描述
        public final String getDescription() {
            // Without details the description is a fixed text.
            if (bookDetails == null) {
                return "NovelHub";
            }
            // An empty or null intro gives the book name followed by the same fixed text.
            if (TextUtils.isEmpty(bookDetails.getIntro())) {
                return bookDetails.getBookName() + " NovelHub";
            } else if (bookDetails.getIntro().length() > 100) {
                // An intro longer than 100 chars is cut to its first 99 chars and trimmed back to
                // the last space so no word is split, then "..." is added. With a 150-char intro
                // whose last space in that prefix sits at index 90, the result is 90 chars plus
                // "...". With no space it stays 99 chars plus "...". An intro of exactly 100 chars
                // is returned whole.
                String substring = bookDetails.getIntro().substring(0, 99);
                int space = substring.lastIndexOf(" ");
                if (space >= 0) {
                    substring = substring.substring(0, space);
                }
                return substring + "...";
            } else {
                return bookDetails.getIntro();
            }
        }

        //显示书籍信息
        public final void bindBook(BookDetailsBean bookDetails) {
            // The check reads the field but the body reads the parameter; build passes the field
            // itself, so both are the same object.
            if (this.bookDetails != null) {
                ImageLoader.loadImage(mBookImage, bookDetails.getCover());
                mBookName.setText(bookDetails.getBookName());
                mBookStatus.setText(bookDetails.getStateName());
                // The book's types are shown as one space-separated line.
                mBookType.setText(TextUtils.join(" ", bookDetails.getTypes()));
            }
        }

        //创建弹窗
        public XShare build() {
            /*填充布局*/
            View contentView = View.inflate(activity, R.layout.jalvarel_dialog_share, null);
            //绑定
            ButterKnife.bind(this, contentView);
            /*应用主题*/
            applyTheme(darkMode);
            /*绑定数据*/
            this.bindBook(bookDetails);
            /*创建dialog*/
            dialog = new XShare(activity);
            /*绑定内容视图*/
            attach(dialog, contentView);
            // Returned with the content view stored but not yet set as content; setupWindow
            // installs it. Each click handler needs this dialog field, so none of them may run
            // before build.
            return dialog;
        }

        @Override
        public String getUserToken() {
            // The builder passes itself as the AccountStore when looking up the user token.
            return UserSession.getUserToken(this);
        }

        /**
         * Receives the report response and does nothing with it.
         */
        public static void onBookshelfAdded(AddBookshelf addBookshelf) throws Exception {
        }
    }

    //宿主
    public XShare(Context context) {
        super(context);
    }

    //窗口设置
    @Override
    public void setupWindow(Bundle savedInstanceState, Window window) {
        // Places the dialog at the bottom, lets a tap outside cancel it and sets the animation
        // style. It spans the full width at the height of its content, and then installs the
        // content view that build stored through attach.
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
    }

    //绑定内容视图
    public static void attach(XShare dialog, View contentView) {
        // Called by build to hand the inflated layout to the dialog before it is shown.
        dialog.bindContentView(contentView);
    }

    //保存内容视图，窗口设置时使用
    public final void bindContentView(View view) {
        // Kept in contentView until setupWindow passes it to setContentView.
        contentView = view;
    }
}
