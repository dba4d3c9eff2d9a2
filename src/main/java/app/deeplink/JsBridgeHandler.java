/*
 * Turns calls from a web page, each made of a selector string and a map of string parameters, into
 * native actions. invoke is the entry point: for most selectors it builds a PageEvent or
 * PageActionEvent and posts it on the default EventBus. That event carries the selector as its
 * action, plus an optional data value and callback name taken from the parameters. A few selectors
 * are handled directly instead: share parses JSON into a ShareBean that shareTo sends to a
 * channel, setWebTitle changes a title view, and dismissWebView closes the hosting screen. Payment
 * success is posted as a sticky PaymentEvent.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.dialog.CommonTitleView;

import com.blankj.utilcode.util.GsonUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.beans_topStories.ShareBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.webview.H5WebActivity;

import com.blankj.utilcode.util.ClipboardUtils;
import util.ToastHelper;

import app.event.PageActionEvent;
import app.event.PageEvent;

import org.greenrobot.eventbus.EventBus;

import app.payment.PaymentEvent;

import app.rewards.RewardsActivity;

/**
 * Has no fields, so every instance behaves alike and the static helpers need no instance.
 */
public class JsBridgeHandler implements JsBridge {

    /**
     * Picks the channel by comparing the bean's type with fixed strings, case-sensitively. A null
     * or unmatched type falls through every branch and nothing happens. Only url is read on any
     * channel; title, description and imgUrl are ignored here.
     */
    public static void shareTo(Context context, ShareBean shareBean) {
        if ("CopyLink".equals(shareBean.getType())) { // 복사 링크
            ClipboardUtils.copyText(null, shareBean.url);
            Toast.makeText(context, context.getString(R.string.jalvarel_copy_success), Toast.LENGTH_SHORT).show();
        } else if ("Facebook".equals(shareBean.getType())) {//Facebook 공유
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareBean.url))
                    .build();
            // ShareDialog needs an Activity, so with any other context the Facebook branch does
            // nothing.
            if (context instanceof Activity) {
                ShareDialog shareDialog = new ShareDialog((Activity) context);
                shareDialog.show(shareLinkContent);
            }
        } else if ("WhatsApp".equals(shareBean.getType())) {//WhatsApp
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareBean.url);
            // resolveActivity returns null when nothing in that package accepts the send intent,
            // so the user sees a toast instead of startActivity failing with
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) == null) { //判断是否安装WhatsApp
                ToastHelper.showShortToast("WhatsApp is not installed");
            } else {
                context.startActivity(intent);
            }
        } else if ("Instagram".equals(shareBean.getType())) {//Instagram
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.instagram.android");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareBean.url);
            // Same install check as for WhatsApp, aimed at the Instagram package.
            if (intent.resolveActivity(context.getPackageManager()) == null) { //判断是否安装Instagram
                ToastHelper.showShortToast("Instagram is not installed");
            } else {
                context.startActivity(intent);
            }
        }


    }

    /**
     * Acts only when the context is an H5WebActivity and params holds a non-empty methodParams
     * JSON string. For example, {"type":"CopyLink","url":"a%20b"} copies "a b" to the clipboard.
     * result is not read.
     */
    public static void handleShare(Context context, Map<String, String> params, Object[] result) {
        if (context != null && context instanceof H5WebActivity) {
            H5WebActivity h5WebActivity = (H5WebActivity) context;
            String methodParams = params.get("methodParams");
            if (!TextUtils.isEmpty(methodParams)) {
                try {
                    JSONObject jsonObject = new JSONObject(methodParams);
                    // type is required: getString throws JSONException when it is missing, and the
                    // catch below swallows it, so nothing is shared. The other four keys fall back
                    // to empty strings.
                    String type = jsonObject.getString("type");
                    String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
                    String desc = jsonObject.has("desc") ? jsonObject.getString("desc") : "";
                    String url = jsonObject.has("url") ? jsonObject.getString("url") : "";
                    String imgUrl = jsonObject.has("imgUrl") ? jsonObject.getString("imgUrl") : "";

                    ShareBean mShareBean = new ShareBean();
                    // Values are percent-decoded, so the page may URL-encode them; for example
                    // "a%20b" becomes "a b".
                    mShareBean.title = Uri.decode(title);
                    mShareBean.description = Uri.decode(desc);
                    mShareBean.url = Uri.decode(url);
                    mShareBean.imgUrl = Uri.decode(imgUrl);
                    mShareBean.setType(type);

                    shareTo(context, mShareBean);

                } catch (Exception e) {
                    // Parse or share failures are only printed; the page gets nothing back.
                    e.printStackTrace();
                }
            }



        }
    }

    /**
     * Finishes the hosting screen when it is an H5WebActivity or a RewardsActivity, and does
     * nothing for any other context. result is not read.
     */
    public static void dismissWebView(Context context, Object[] result) {
        if (context != null && context instanceof H5WebActivity) {
            ((H5WebActivity)context).finish();
        }

        if (context != null && context instanceof RewardsActivity) {
            ((RewardsActivity)context).finish();
        }
    }

    /**
     * Reads "title" from the methodParams JSON and applies it to result[0], but only when that
     * element is a CommonTitleView. A missing title key throws JSONException, which is caught and
     * printed.
     */
    public static void setWebTitle(Map<String, String> params, Object[] result) {
        String methodParams = params.get("methodParams");
        if (!TextUtils.isEmpty(methodParams)) {
            try {
                JSONObject jsonObject = new JSONObject(methodParams);
                String title = jsonObject.getString("title");

                // When the context is an Activity, invoke passes a one-element array holding the
                // ctv_title view. If findViewById returns null, the instanceof check fails and the
                // title stays unchanged.
                if (result != null && result.length != 0) {
                    Object o = result[0];
                    if (o instanceof CommonTitleView) {
                        ((CommonTitleView)o).setTitleName(title);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a call from the web page by its selector; most selectors are posted as a
     * {@link PageEvent} on the {@link EventBus}.
     *
     * @param context the hosting context
     * @param selector the method name sent by the page
     * @param params the call's parameters
     * @param result extra objects from the caller, such as the title view
     */
    @Override
    public void invoke(Context context, String selector, Map<String, String> params, Object... result) {
        // Returns early on a null or empty selector, so the selector.equals calls below cannot
        // throw.
        if (TextUtils.isEmpty(selector)) {
            return;
        }

        // The first branch whose name matches wins, and names are compared case-sensitively. A
        // selector that matches no name falls through and nothing is posted.
        if (TextUtils.equals("tracker_event", selector)) {
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            // Only tracker_event copies the whole map into the event through putParams;
            // activityPay serializes it into data instead.
            pageEvent.putParams(params);
            EventBus.getDefault().post(pageEvent);
        } else if (TextUtils.equals("turnOnNotify", selector)) {
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            EventBus.getDefault().post(pageEvent);
        } else if (TextUtils.equals("fiveStarReviews", selector)) {
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            EventBus.getDefault().post(pageEvent);
        } else if (TextUtils.equals("daysCheckSuccess", selector)) {
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            // data carries the "type" parameter, or null when the page sent none.
            pageEvent.data = params.get("type");
            EventBus.getDefault().post(pageEvent);
        } else if (selector.equals("paymentSuccessful")) {

            // Sticky, so a subscriber that registers after this call still receives the latest
            // PaymentEvent.
            EventBus.getDefault().postSticky(new PaymentEvent(true));

        } else if (selector.equals("setWebTitle")) {
            //设置webview的标题
            setWebTitle(params, context instanceof Activity ? new Object[]{((Activity) context).findViewById(R.id.ctv_title)} : result);
        } else if (selector.equals("dismissWebView")) {
            //dismissWebView
            dismissWebView(context, result);
        } else if (selector.equals("platformShare")) {

        } else if (selector.equals("share")) {
            //分享 share
            handleShare(context, params, result);
        } else if (selector.equals("memberPay")) {
            // data is the raw methodParams JSON string, left unparsed; callback keeps the page's
            // callback name unchanged.
            String methodParams = params.get("methodParams");
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            pageEvent.data = methodParams;
            pageEvent.callback = params.get("callback");
            EventBus.getDefault().post(pageEvent);

        } else if (selector.equals("getMobileValue")) {
            // getMobileValue
            PageEvent pageEvent = new PageActionEvent();
            // These selectors post a PageActionEvent, a PageEvent subtype. Subscribers to
            // PageActionEvent receive only these, while PageEvent subscribers also get them under
            // EventBus's default event inheritance.
            pageEvent.action = selector;
            // data is the key whose value the page asks for.
            pageEvent.data = params.get("key");
            pageEvent.callback = params.get("callback");
            EventBus.getDefault().post(pageEvent);

        } else if (selector.equals("setMobileValue")) {
            // setMobileValue
            PageEvent pageEvent = new PageActionEvent();
            pageEvent.action = selector;
            // data is the value to store; no callback is attached.
            pageEvent.data = params.get("value");
            EventBus.getDefault().post(pageEvent);

        } else if (selector.equals("watchVideo")) {
            // watchVideo
            PageEvent pageEvent = new PageActionEvent();
            pageEvent.action = selector;
            // data is the "type" parameter; callback names the page function tied to this call.
            pageEvent.data = params.get("type");
            pageEvent.callback = params.get("callback");
            EventBus.getDefault().post(pageEvent);

        }  else if (selector.equals("h5GoLogin")) {
            //h5GoLogin
            PageEvent pageEvent = new PageActionEvent();
            pageEvent.action = selector;
            // data is the "path" parameter.
            pageEvent.data = params.get("path");
            EventBus.getDefault().post(pageEvent);

        } else if (selector.equals("setBoxHidden")) {
            //setBoxHidden
            PageEvent pageEvent = new PageActionEvent();
            pageEvent.action = selector;
            // data is the raw "value" string, left unparsed.
            pageEvent.data = params.get("value");
            EventBus.getDefault().post(pageEvent);

        } else if (selector.equals("tokenFail")) {
            //tokenFail
            PageEvent pageEvent = new PageActionEvent();
            // Carries only the action, with no data or callback.
            pageEvent.action = selector;
            EventBus.getDefault().post(pageEvent);
        } else if (selector.equals("activityPay")) {

            // The whole map is serialized with Gson. For example, {methodParams=x, callback=cb}
            // becomes a JSON object with those two keys, so callback is present both inside data
            // and in the callback field.
            String methodParams = GsonUtils.toJson(params);
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            pageEvent.data = methodParams;
            pageEvent.callback = params.get("callback");
            EventBus.getDefault().post(pageEvent);

        } else if (selector.equals("feedbackPhoto")) {

            // feedback phonto
            String methodParams = params.get("methodParams");
            // Same shape as memberPay: data holds the raw methodParams string and callback holds
            // the page's callback name.
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            pageEvent.data = methodParams;
            pageEvent.callback = params.get("callback");
            EventBus.getDefault().post(pageEvent);
        } else if (selector.equals("pay")) {

        } else if (selector.equals("topUp")) {

            // Only the callback name is forwarded; data stays unset.
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            pageEvent.callback = params.get("callback");
            EventBus.getDefault().post(pageEvent);
        } else if (selector.equals("closeGame")) {

        } else if (selector.equals("lucky77")) {
            // Carries only the action.
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            EventBus.getDefault().post(pageEvent);
        } else if (selector.equals("fruitSort")) {
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            EventBus.getDefault().post(pageEvent);
        } else if (selector.equals("h5Game")) {
        } else if (selector.equals("focusFacebook")) {
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            // data is the "url" parameter, or null when absent.
            pageEvent.data = params.get("url");
            EventBus.getDefault().post(pageEvent);

        }else if (selector.equals("joinFacebook")) {
            // Same payload as focusFacebook: the "url" parameter as data.
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            pageEvent.data = params.get("url");
            EventBus.getDefault().post(pageEvent);

        } else if (selector.equals("unlockNovelChapters")) {
            // Carries only the action.
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            EventBus.getDefault().post(pageEvent);
        } else if (selector.equals("unlock15Chapters")) {
            // Carries only the action, with no count or data sent along.
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            EventBus.getDefault().post(pageEvent);
        } else if (selector.equals("checkForcedLogin")) {

            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            // Both the "url" parameter and the callback name are forwarded.
            pageEvent.data = params.get("url");
            pageEvent.callback = params.get("callback");
            EventBus.getDefault().post(pageEvent);

        }else if (selector.equals("playGame")) {
            PageEvent pageEvent = new PageEvent();
            pageEvent.action = selector;
            // data is the "url" parameter; no callback is attached.
            pageEvent.data = params.get("url");
            EventBus.getDefault().post(pageEvent);
        }
    }

    /**
     * Returns a new handler on every call instead of a shared one, which is harmless because the
     * class holds no state.
     */
    public static JsBridge getInstance() {

        return new JsBridgeHandler();
    }

}
