/*
 * Launches screens and URLs for the app, and shows a force-login dialog when a visitor tries
 * certain actions. The four gate methods read the same two preference flags, "is_open_force_login"
 * and "is_visitor_login", with false as the fallback. They act only when both flags are true. The
 * URL-based gates also require the URL to contain "topUp", "becomeAuthor" or "welfare".
 * openWebPage and startActivityClass both pass through startActivityWithBundle, which adds the
 * new-task flag when the context is an Application.
 */
package util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.teltavik.comics.page_topStories.mine_topStories.dialog_topStories.ForceLoginDialog;

import app.webview.H5WebActivity;

import app.rewards.RewardsActivity;

public class ActivityJumper {
    /**
     * Only checks and shows no UI. With both flags set, a URL containing "welfare" returns true
     * and any URL without the three markers returns false. A null url throws only when both flags
     * are true, because the && stops before contains otherwise.
     */
    public static Boolean needsForceLogin(String url) {
        boolean isOpenForceLogin = AppPrefs.getBooleanValue("is_open_force_login", false);
        boolean isVisitor = AppPrefs.getBooleanValue("is_visitor_login", false);
        if (isOpenForceLogin && isVisitor && (url.contains("topUp") || url.contains("becomeAuthor") || url.contains("welfare"))) {
            return true;
        }
        return false;
    }
    /**
     * Uses the same test as needsForceLogin, but shows the dialog on a match. Because of the cast,
     * context must be a FragmentActivity whenever the dialog is shown.
     */
    public static Boolean showForceLoginIfNeeded(Context context, String url) {
        boolean isOpenForceLogin = AppPrefs.getBooleanValue("is_open_force_login", false);
        boolean isVisitor = AppPrefs.getBooleanValue("is_visitor_login", false);
        if (isOpenForceLogin && isVisitor && (url.contains("topUp") || url.contains("becomeAuthor") || url.contains("welfare"))) {
            ForceLoginDialog dialog = new ForceLoginDialog();
            dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }
    /**
     * Ignores the passed context and attaches the dialog to whatever ActivityUtils reports as the
     * top activity, which must be a FragmentActivity. isFinish is passed to
     * ForceLoginDialog.newInstance.
     */
    public static Boolean showForceLoginDialog(Context context, boolean isFinish) {
        boolean isOpenForceLogin = AppPrefs.getBooleanValue("is_open_force_login", false);
        boolean isVisitor = AppPrefs.getBooleanValue("is_visitor_login", false);
        if (isOpenForceLogin && isVisitor) {
            ForceLoginDialog dialog = ForceLoginDialog.newInstance(isFinish);
            dialog.show(((FragmentActivity)ActivityUtils.getTopActivity()).getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }

    public static void startActivityWithBundle(Context context, Class<?> destination, Bundle data) {
        Intent intent = new Intent(context, destination);

        // 如果上下文是Application，则需要为Intent添加FLAG_ACTIVITY_NEW_TASK标志。
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // With null data no extras are attached, which is how startActivityClass opens a screen
        // with no arguments.
        if (data != null) {
            intent.putExtras(data);
        }

        context.startActivity(intent);
    }
    /**
     * Does the same as showForceLoginDialog, but builds the dialog with the no-argument
     * constructor instead of newInstance.
     */
    public static Boolean showForceLoginIfVisitor() {
        boolean isOpenForceLogin = AppPrefs.getBooleanValue("is_open_force_login", false);
        boolean isVisitor = AppPrefs.getBooleanValue("is_visitor_login", false);
        if (isOpenForceLogin && isVisitor) {
            ForceLoginDialog dialog = new ForceLoginDialog();
            dialog.show(((FragmentActivity)ActivityUtils.getTopActivity()).getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }
    public static void openExternalUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The new-task flag is always set here, so any Context, including an Application, can
            // start the viewer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            // Any failure, such as no installed activity handling the URI, is swallowed and
            // nothing opens.
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
    public static void openWebPage(Context context, String url) {
        // Null or empty URLs are ignored without notice.
        if(TextUtils.isEmpty(url)){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        // Only URLs containing this exact fragment and query go to RewardsActivity; every other
        // URL goes to H5WebActivity. Both screens receive the URL under the "url" key.
        if(url.contains("#/welfarePage?hideNav=1")){
            ActivityJumper.startActivityWithBundle(context, RewardsActivity.class, bundle);
        } else {
            ActivityJumper.startActivityWithBundle(context, H5WebActivity.class, bundle);
        }
    }
    public static void startActivityClass(Context context, Class<?> destination) {
        startActivityWithBundle(context, destination, null);
    }
}
