/*
 * Runs the coin top-up screen: it picks a payment channel, loads that channel's products, and
 * starts a purchase for the selected product. initData2 shows the loading overlay and sets up the
 * lists and buttons in initView. initData then settles unconsumed Google purchases, gives
 * listeners to three order helpers and asks for the channel list. loadPaymentSuccess receives the
 * channels, fixes selectedPayName and requests products, and setProductData fills the list and
 * sets selectedItem. A buy click branches on selectedPayName; presenter-driven channels return an
 * order id to onOrderId, and a RefreshEvent with the outcome triggers verification and a product
 * reload.
 */
package mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ClickUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.app_log.AppLogProvider;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.kotlin_topStories.provider.MembershipStateProvider;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.BikiniBottomBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.BikiniBottomPresenter;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.TopUpPresenter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.webview.H5WebActivity;

import analytics.AdjustTracker;
import analytics.FacebookEventLogger;
import analytics.JalvaRelConfig;

import com.blankj.utilcode.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;
import app.ui.adapter.PaymentSelectAdapter;
import app.ui.adapter.TopUpAdapter;

import util.AppPrefs;
import util.ActivityJumper;

import app.dialog.pay.PayFeedbackDialog;
import app.dialog.pay.PaySuccessDialog;

import order.AccountProfileRefresher;
import order.PaymentChannelHelper;
import order.PaymentPresenter;
import order.PendingOrderPresenter;

import event.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

import app.deeplink.DeepLinkHandler;

import contract.BikiniBottomView;
import contract.TopUpPresenterContract;
import contract.TopUpView;

import mvp.ViewHelper;

import config.ApiConfig;

import analytics.Analytics;

/**
 * Serves as the view for TopUpPresenter, which returns products and order ids. It is also handed
 * to BikiniBottomPresenter as the view for the channel query.
 */
@SuppressLint("NonConstantResourceId")
public class TopUpActivity extends BaseMvpActivity<TopUpPresenterContract> implements TopUpView, BikiniBottomView {
    @BindView(R.id.linear_payment)
    LinearLayout linearPayment;
    @BindView(R.id.recycler_payment)
    RecyclerView recyclerPayment;

    /**
     * Created in initView, so it is null until initData2 has run; setProductData and the
     * item-click handler depend on it.
     */
    public TopUpAdapter productAdapter;
    @BindView(R.id.tv_retry_buy)
    TextView tvRetryBuy;
    @BindView(R.id.iv_membership_enter)
    ImageView ivMembershipEnter;
    @BindView(R.id.iv_top_up_enter)
    ImageView ivTopUpEnter;
    public PaymentSelectAdapter paymentAdapter;
    /**
     * The product the buy button acts on. Each new product list resets it to null, then sets it to
     * the first item when the list is non-empty; onPurchaseClick does nothing while it is null.
     */
    public ProductData.ItemsBean selectedItem;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_records)
    ImageView ivRecords;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.tv_bottom1)
    AppCompatTextView tvBottom1;
    @BindView(R.id.iv_purchase_now_bg)
    ImageView ivPurchaseNowBg;
    @BindView(R.id.iv_pay_loading)
    ImageView ivPayLoading;

    /**
     * Captured only by setPayLoadingVisible on API 28 and up, so it stays null on older devices
     * and before any purchase.
     */
    public AnimationDrawable payLoadingDrawable;
    @BindView(R.id.btn_purchase_now)
    Button btnPurchaseNow;
    @BindView(R.id.rvRecyclerView)
    RecyclerView mRvRecyclerView;
    /**
     * Doubles as the loading overlay and as the error view with a retry button. Every use
     * null-checks it because unbind sets it back to null.
     */
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    /** 当前选中的支付渠道名称 */
    public String selectedPayName = PaymentChannelHelper.getInstance().CHANNEL_PRIMEVAL;
    /**
     * One order helper per presenter-driven channel: each gets its listener in initData, is driven
     * from onOrderId and onBikiniBottomSucEvent, and is released in onDestroy.
     */
    public final PendingOrderPresenter patrickPay = new PendingOrderPresenter();
    public final PaymentPresenter spongeBobPay = new PaymentPresenter();
    public final AccountProfileRefresher planktonPay = new AccountProfileRefresher();

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_top_up);
    }
    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }
    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }


    @Override public TopUpPresenterContract createPresenter() {
        return new TopUpPresenter(this);
    }

    @Override public boolean isSupportEventBus() {
        return true;
    }


    @Override
    public void initData2() {
        super.initData2();
        ImageLoader.loadImage(ivBack, "jalvarel_ic_book_back");
        ImageLoader.loadImage(ivRecords, "jalvarel_icon_top_up");
        ImageLoader.loadImage(ivCustomerService, "jalvarel_ic_customer_service");
        ImageLoader.loadImageAlt(ivMembershipEnter, "jalvarel_ic_membership_enter");
        ImageLoader.loadImageAlt(ivPurchaseNowBg, "jalvarel_ic_btn_purchase_now_bg");
        showLoadingDialog();
        // The membership entry shows only when the state is exactly TRUE; null, as before the
        // state is known, hides it like FALSE. It is read once here, so later changes don't update
        // it.
        Boolean active = MembershipStateProvider.INSTANCE.getMembershipState().getValue();
        if(Boolean.TRUE.equals(active)){
            ivMembershipEnter.setVisibility(View.VISIBLE);
        }else{
            ivMembershipEnter.setVisibility(View.GONE);
        }
        // initView must come first: initData's callbacks and the channel reply fill productAdapter
        // and paymentAdapter, which initView creates.
        initView();
        initData();
    }

    /**
     * No product list is requested here; products load only after the channel list returns through
     * loadPaymentSuccess.
     */
    public final void initData() {
        //查询历史未消耗的订单
        try {
            GooglePayManager.getInstance().handleUnconsumedPurchases(false);
        } catch (Exception e) {
            // Printed and swallowed so the listeners and the channel query below are still set up
            // when the Google Play check fails.
            e.printStackTrace();
        }

        // onResult always hides the pay spinner, and opens the in-app web page only for a
        // non-empty url. onDone reloads products for the current channel.
        patrickPay.setListener(new PendingOrderPresenter.Callback() {
            @Override public void onResult(String url) {
                setPayLoadingGone();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Bundle b = new Bundle(); b.putString("url", url);
                ActivityJumper.startActivityWithBundle(Utils.getApp(), H5WebActivity.class, b);
            }
            @Override public void onDone() {
                TopUpActivity.reloadProducts(TopUpActivity.this);
            }
        });

        // Same pattern for the second helper: onUrl hides the spinner and opens a non-empty url,
        // and onRefreshed reloads the product list.
        spongeBobPay.setListener(new PaymentPresenter.PaymentListener() {
            @Override public void onUrl(String url) {
                setPayLoadingGone();
                if (TextUtils.isEmpty(url)) return;
                Bundle b = new Bundle(); b.putString("url", url);
                ActivityJumper.startActivityWithBundle(Utils.getApp(), H5WebActivity.class, b);
            }
            @Override public void onRefreshed() {
                TopUpActivity.reloadProducts(TopUpActivity.this);
            }
        });

        // Unlike the two listeners above, this one never hides the spinner; for this channel
        // onOrderId has already hidden it.
        planktonPay.setListener(() -> {
            //重新查询商品列表
            loadProductsByPayType();
        });

        // The reply arrives in loadPaymentSuccess, which picks the channel and then loads its
        // products.
        new BikiniBottomPresenter(this).queryPayment();
    }

    /** 重新查询当前支付渠道商品 */
    public static void reloadProducts(TopUpActivity activity) {
        activity.loadProductsByPayType();
    }

    public final void initView() {
        initUserIdText();
        tvRetryBuy.setOnClickListener(TopUpActivity::onRetryBuyClick);
        productAdapter = new TopUpAdapter();
        mRvRecyclerView.setAdapter(productAdapter);
        // Item animations are off so the redraw from setSelectedIndex appears at once.
        mRvRecyclerView.setItemAnimator(null);
        productAdapter.setOnItemClickListener(TopUpActivity.this::onProductClick);
        paymentAdapter = new PaymentSelectAdapter();
        // Channels scroll horizontally, in a row that loadPaymentSuccess shows only when there are
        // two or more.
        recyclerPayment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerPayment.setAdapter(paymentAdapter);
        recyclerPayment.setItemAnimator(null);
        paymentAdapter.setOnItemClickListener(TopUpActivity.this::onPaymentItemClick);
        // Taps within 1000 ms of the last accepted one are ignored, so a double tap can't start
        // two orders.
        ClickUtils.applySingleDebouncing(btnPurchaseNow, 1000L, this::onPurchaseClick);
    }


    /**
     * 设置充值人id
     */
    public final void initUserIdText() {
        // A missing cached ID reads as -1 and is shown as "-1".
        String userId = String.valueOf(AppPrefs.getCacheInt(this, "user_id", -1));
        SpannableStringBuilder style = new SpannableStringBuilder();
        SpannableString textOne = new SpannableString("1. Your user ID：");
        // The label and the ID each get their own foreground color, each span covering its whole
        // piece of text.
        textOne.setSpan(new ForegroundColorSpan(Color.parseColor("#818181")), 0, textOne.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString textTwo = new SpannableString(userId);
        textTwo.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFE582D")), 0, textTwo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBottom1.setText(style.append(textOne).append(textTwo));
    }

    /** 根据当前选中支付渠道加载对应产品列表 */
    public final void loadProductsByPayType() {
        // 根据不同支付渠道加载产品列表
        if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_OFFICIAL)) {
            // Channel to product type: OFFICIAL 8, PRIMEVAL 0, PATRICK 1, SPONGE_BOB 2, PLANKTON
            // 3, BESTDEAL 7. For example, choosing PLANKTON calls loadProducts(3). A name matching
            // none of these loads nothing, and the old list stays on screen.
            mPresenter.loadProducts(8);
        } else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PRIMEVAL)) {
            mPresenter.loadProducts(0);
        }  else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PATRICK)) {
            mPresenter.loadProducts(1);
        } else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_SPONGE_BOB)) {
            mPresenter.loadProducts(2);
        }else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PLANKTON)) {
            mPresenter.loadProducts(3);
        }else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_BESTDEAL)) {
            mPresenter.loadProducts(7);
        }
    }

    /** 商品列表点击事件 */
    private void onProductClick(BaseQuickAdapter adapter, View view, int position) {
        // 记录选中的产品
        selectedItem =  ((ProductData.ItemsBean) adapter.getItem(position));
        // 设置选中状态
        productAdapter.setSelectedIndex(position);
    }

    /**
     * Static and independent of any selection: it re-queries unconsumed in-app purchases with
     * true, while the startup check in initData passes false to handleUnconsumedPurchases.
     */
    public static void onRetryBuyClick(View v) {
        LogUtils.d("TopUp retryOnClick ProductType.INAPP");
        GooglePayManager.getInstance().queryUnconsumedPurchases(BillingClient.ProductType.INAPP, true);

    }

    /**
     * Switching channel keeps the old selectedItem until the new list arrives; setProductData then
     * replaces it with the new first item.
     */
    private void onPaymentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 设置选中的支付方式
        selectedPayName = paymentAdapter.getItem(position).getPayName();
        paymentAdapter.setSelectedPosition(position);
        // 根据选中的支付方式加载对应的产品列表
        loadProductsByPayType();
    }

    /**
     * Does nothing without a selected product. OFFICIAL opens the helper's URL in a browser, but
     * only once the helper bean is loaded. PRIMEVAL goes straight to Google Play with the item's
     * type, name, id and price. PATRICK, SPONGE_BOB and PLANKTON show the spinner and ask the
     * presenter for an order with codes 1, 2 and 3; the id comes back in onOrderId. BESTDEAL opens
     * the helper URL with user headers and "&isInApp=true" appended.
     */
    private void onPurchaseClick(View view) {
        if (selectedItem == null) {
            return;
        }
        // 根据不同支付方式处理购买逻辑
        if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_OFFICIAL)) {
            // 官网支付逻辑
            if (PaymentChannelHelper.getInstance().bean != null) {
                DeepLinkHandler.openBrowserWithHead(this, PaymentChannelHelper.getInstance().bean.getBikiniBottomUrl());
            }
        }
        else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PRIMEVAL)) {
            // 原生支付逻辑
            GooglePayManager.getInstance().payOrderDefault(this, selectedItem.getType(), selectedItem.getTypeName(), selectedItem.getProductId(), selectedItem.getPrice());
        } else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PATRICK)) {
            // The spinner stays up until onOrderId or a helper callback hides it.
            setPayLoadingVisible();
            mPresenter.purchaseProduct( selectedItem,1);
        } else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_SPONGE_BOB)) {
            setPayLoadingVisible();
            mPresenter.purchaseProduct( selectedItem,2);
        } else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PLANKTON)) {
            setPayLoadingVisible();
            mPresenter.purchaseProduct( selectedItem,3);
        } else if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_BESTDEAL)) {
            ActivityJumper.openWebPage(this, DeepLinkHandler.appendUserHead(this, PaymentChannelHelper.getInstance().bean.getBikiniBottomUrl()) + "&isInApp=true");
        }
        // Both tracking events fire for any channel once a product is selected, even when no
        // branch above matched.
        AdjustTracker.trackAdjustEvent(JalvaRelConfig.coinPurchaseLabel);
        FacebookEventLogger.getInstance().logEvent("Add to cart");
    }

    /**
     * In every case the adapter gets the list, even an empty one, and a product query for the
     * chosen channel follows.
     */
    @Override
    public void loadPaymentSuccess(BikiniBottomBean bikiniBottomBean) {
        // 使用支付渠道辅助类构建渠道列表
        List<BikiniBottomBean.Third> payList = PaymentChannelHelper.getInstance().buildPayChannels(bikiniBottomBean);
        if (payList.size() == 0) {
            // 没有第三方支付渠道，显示默认渠道
            linearPayment.setVisibility(View.GONE);
            selectedPayName = PaymentChannelHelper.getInstance().CHANNEL_PRIMEVAL;
        } else if (payList.size() == 1) {
            // 只有一个第三方支付渠道，直接使用该渠道
            linearPayment.setVisibility(View.GONE);
            // 记录第三方渠道名称
            selectedPayName = payList.get(0).getPayName();
        } else {
            linearPayment.setVisibility(View.VISIBLE);
            // 多个第三方支付渠道，默认选择第一个
            selectedPayName = payList.get(0).getPayName();
        }
        paymentAdapter.setList(payList);
        // 加载产品列表
        loadProductsByPayType();
    }

    /**
     * The annotation carries no id; TopUpActivity_ViewBinding attaches this handler to the
     * tv_bottom2 view.
     */
    @OnClick
    public void onFAQClick(View view) {
        ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/FAQNEW");
    }

    @OnClick
    public void onBackClick(View view) {
        finish();
    }

    @OnClick
    public void ivRecordsClick(View view) {
        ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/coinsPurchaseHistory?hideNav=1");
    }

    /**
     * Passes getServiceUrl by method reference to the log upload, then records a "TopUp" analytics
     * event.
     */
    @OnClick
    public void ivCustomerService(View view) {
        AppLogProvider.INSTANCE.uploadLog(TopUpActivity::getServiceUrl);
        Analytics.getInstance().logEvent("TopUp");
    }

    public static String getServiceUrl() {
        return "";
    }

    /**
     * Only on API 28 and up is the drawable cast to AnimationDrawable and started, so ivPayLoading
     * must hold an animation-list drawable there. On older versions the image is shown without
     * starting it.
     */
    public void setPayLoadingVisible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            payLoadingDrawable = (AnimationDrawable) ivPayLoading.getDrawable();
            payLoadingDrawable.start();
        }
        ivPayLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Can be called when nothing is showing; the null check covers devices below API 28 and calls
     * made before any purchase.
     */
    public void setPayLoadingGone() {
        if (payLoadingDrawable != null) {
            payLoadingDrawable.stop();
        }
        ivPayLoading.setVisibility(View.GONE);
    }

    /**
     * The error view's retry button re-shows the overlay and reloads products for the current
     * channel, not the channel list.
     */
    private void onEmptyErrorRetry(View view) {
        showLoadingDialog();
        loadProductsByPayType();
    }


    /**
     * Delivered on the main thread. On success only the helper for the current channel acts:
     * PATRICK verifies, SPONGE_BOB refreshes the account and PLANKTON starts polling. PRIMEVAL,
     * OFFICIAL and BESTDEAL get no follow-up here. A failed event opens the feedback dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBikiniBottomSucEvent(RefreshEvent event) {
        if (event.success) {
            if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PATRICK)) {
                patrickPay.verifyPatrick();
            }
            if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_SPONGE_BOB)) {
                spongeBobPay.refreshAccount();
            }
            if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PLANKTON)) {
                planktonPay.startPolling();
            }
        } else {
            showPayDialog();
        }
    }

    /**
     * Releases each of the three helpers whose listeners were set in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        patrickPay.release();
        spongeBobPay.release();
        planktonPay.release();
    }

    @OnClick
    public void onTopUpEnterClick(View view) {
    }

    @OnClick
    public void onMembershipEnterClick(View view) {
        ActivityJumper.startActivityClass(this, MembershipActivity.class);
    }

    /**
     * The dialog and its listener are built on every call, but the dialog is shown only when the
     * "config_vest" preference is false or absent.
     */
    public final void showPayDialog() {
        PayFeedbackDialog dialog = new PayFeedbackDialog(this);
        dialog.setFeedbackListener(this::onPaymentDialogSelected);
        if (!AppPrefs.getBooleanValue("config_vest", false)) {
            dialog.show();
        }
    }

    /**
     * The choice reaches the presenter only while it exists; otherwise it is dropped.
     */
    private void onPaymentDialogSelected(int type, String content) {
        if (mPresenter != null) {
            mPresenter.selectPayment(type, content);
        }
    }

    /**
     * selectedItem is cleared first so a product from the previous channel can't be bought. A null
     * productData leaves the old list on screen with nothing selected, and a non-empty list
     * preselects index 0. isIsFirstBuy sets the adapter's select mode.
     */
    @Override
    public void setProductData(ProductData productData) {
        selectedItem = null;
        if (productData != null) {
            productAdapter.setSelectMode(productData.isIsFirstBuy());
            productAdapter.setList(productData.getItems());
            if (productData.getItems().size() > 0) {
                selectedItem = productData.getItems().get(0);
                productAdapter.setSelectedIndex(0);
            }
        }
    }

    /**
     * msg and outTradeNo go unused; confirming the success dialog closes this screen.
     */
    @Override
    public void onGooglePaySuccess(String msg, String outTradeNo) {
        showSuccessDialog();
    }

    /**
     * A cancelled Google Play purchase opens the same feedback dialog as a failed RefreshEvent.
     */
    @Override
    public void onGooglePayCancel() {
        showPayDialog();
    }

    /**
     * Receives the order id that follows purchaseProduct. PATRICK and SPONGE_BOB keep the spinner
     * up until their helper's callback hides it. PLANKTON hides it here and opens the web payment
     * page with the id in the query string. For any other channel the id is ignored.
     */
    @Override
    public void onOrderId(String orderId) {
        if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PATRICK)) {
            //给后台提交订单
            patrickPay.submitOrder(orderId);
        }
        if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_SPONGE_BOB)) {
            spongeBobPay.requestPayment(orderId);
        }
        if (selectedPayName.equals(PaymentChannelHelper.getInstance().CHANNEL_PLANKTON)) {
            setPayLoadingGone();
            ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/paymentPage?orderId=" + orderId);
        }
    }

    public final void showSuccessDialog() {
        PaySuccessDialog successDialog = new PaySuccessDialog(this, R.string.jalvarel_you_have_successfully_purchased_coins);
        successDialog.setConfirmListener(this::finish);
        successDialog.show();
    }

    /**
     * The retry button is bound again to onEmptyErrorRetry on every call.
     */
    @Override
    public void showEmptyErrorView(String message, String buttonText) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.show(message, buttonText);
        emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyErrorRetry);

    }
    /**
     * Loading and error states share emptyErrorView, so this acts on whichever of them it is
     * showing.
     */
    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.hide();
    }

    /**
     * Loading is drawn in the error view with an empty message and button text "2". The int
     * overload below goes through ViewHelper instead.
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.show("","2");
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this, resId);
    }

    @Override
    public void showMessage(int resId) {
        ViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message, int type) {
        ViewHelper.showMessage(this, message, type);
    }


}
