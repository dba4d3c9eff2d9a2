/*
 * Shows a full-screen dialog where the reader picks a payment channel and a coin product, then
 * starts payment through that channel. Building the view loads the channel list, which sets
 * selectedPayType and fetches that channel's products. Tapping a product either hands off to
 * GooglePayManager, opens a web page, or creates a server order whose id goes to one of two
 * presenters or to a web payment page. Completion arrives through EventBus events or presenter and
 * polling callbacks, and each of these posts PaymentFinishedEvent, sets paymentFinished and
 * dismisses the dialog, deferring the dismiss to onResume when the dialog is not resumed.
 */
package com.teltavik.comics.page_topStories.novel_topStories.dialog_topStories;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.BikiniBottomBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import mine.TopUpActivity;

import app.webview.H5WebActivity;

import app.ui.adapter.PaymentSelectAdapter;

import util.AppPrefs;
import util.ActivityJumper;
import util.ToastHelper;

import event.PaymentFinishedEvent;

import hook.FragmentHook;

import app.ui.adapter.TopUpAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import order.AccountProfileRefresher;
import order.PaymentChannelHelper;
import order.PendingOrderPresenter;
import order.PaymentPresenter;

import app.binding.QuickPayDialogBinding;

import app.http.ApiServiceHolder;
import scheduler.MainScheduler;
import background.IoScheduler;
import image.ImageLoader;
import config.ApiConfig;
import app.deeplink.DeepLinkHandler;
import event.RefreshEvent;
import pay.PayResultEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QuickPayDialog extends DialogFragment {
    public final PendingOrderPresenter firstPayPresenter = new PendingOrderPresenter();
    public final PaymentPresenter secondPayPresenter = new PaymentPresenter();
    public final AccountProfileRefresher countdownHelper = new AccountProfileRefresher();
    public QuickPayDialogBinding binding;
    public PaymentSelectAdapter payMethodAdapter;
    public TopUpAdapter productAdapter;
    public AnimationDrawable loadingAnimation;
    /**
     * Holds the channel name that decides which products are loaded and how a product tap is paid;
     * "Primeval" is the fallback used when no channels come back.
     */
    public String selectedPayType = "Primeval";
    public BikiniBottomBean bikiniBottomBean;
    /**
     * Set by every payment-finished path so that onResume can dismiss a dialog that finished while
     * it was not resumed.
     */
    public boolean paymentFinished = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHook.attach(this);
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown without a dialog, so the full-screen flag
        // is only set when one exists.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = QuickPayDialogBinding.inflate(inflater, container, false);
        // initViews reads binding and starts the first network request, so it must run after
        // binding is assigned.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenters and the polling helper together with the view, since their
        // callbacks touch binding and call dismiss.
        firstPayPresenter.release();
        secondPayPresenter.release();
        countdownHelper.release();
    }

    /**
     * google支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayEvent(PayResultEvent payEvent) {
        // A Google payment result needs no order check here: the finish event is posted straight
        // away and the dialog closes now or on its next onResume.
        EventBus.getDefault().post(new PaymentFinishedEvent());
        paymentFinished = true;
        if (isResumed()) {
            dismiss();
        }
    }

    /**
     * 接收到支付成功的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBikiniBottomSucEvent(RefreshEvent refreshEvent) {
        // A successful refresh triggers a channel-specific check: "Patrick" verifies through
        // firstPayPresenter, "SpongeBob" refreshes the account through secondPayPresenter, and
        // "Plankton" starts polling after 1200 ms. Other channels do nothing. The listeners for
        // these checks are set in initViews, and they post the finish event and dismiss.
        if (refreshEvent.success) {
            if (selectedPayType.equals("Patrick")) {
                firstPayPresenter.verifyPatrick();
            }

            if (selectedPayType.equals("SpongeBob")) {
                secondPayPresenter.refreshAccount();
            }

            if (selectedPayType.equals("Plankton")) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    onDelayedCheck();
                }, 1200);
            }
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public void showLoading() {
        // The drawable is cast and started only on API 28 and later; on older versions the image
        // is shown without animation, and hideLoading skips stop because loadingAnimation stays
        // null there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            loadingAnimation = (AnimationDrawable) binding.payLoadingImage.getDrawable();
            loadingAnimation.start();
        }
        binding.payLoadingImage.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        binding.payLoadingImage.setVisibility(View.GONE);
    }

    private void onTopUpClick(View v) {
        ActivityJumper.startActivityClass(requireContext(), TopUpActivity.class);
        dismiss();
    }

    private void onDelayedCheck() {
        countdownHelper.startPolling();
    }

    /**
     * A null item is ignored; otherwise the current channel is switched and highlighted, and its
     * products are reloaded.
     */
    private void onPayMethodSelected(BaseQuickAdapter adapter, View view, int position) {
        BikiniBottomBean.Third payItem = payMethodAdapter.getItem(position);
        if (payItem != null) {
            selectedPayType = payItem.getPayName();
            payMethodAdapter.setSelectedPosition(position);
            loadProducts(selectedPayType);
        }
    }

    private String onItemClick(ProductData.ItemsBean itemsBean) {
        handleProductClick(itemsBean);
        return null;
    }

    @SuppressLint("CheckResult")
    public void loadBottomInfo() {
        ApiServiceHolder.getInstance().getService()
                .fetchBikiniBottom()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::onQueryPayment, QuickPayDialog::onBottomInfoError);
    }

    private void onQueryPayment(BikiniBottomBean resp) throws Exception {
        new StringBuilder().append("queryPayment: ").append(GsonUtils.toJson(resp));
        bindBottomInfo(resp);
    }

    public static void onBottomInfoError(Throwable error) throws Exception {

    }

    /**
     * Chooses the starting channel from the list PaymentChannelHelper builds. None hides the
     * selector and falls back to "Primeval", one hides it and uses that channel, and two or more
     * show it with the first preselected. The adapters from initViews must already exist.
     */
    public final void bindBottomInfo(BikiniBottomBean resp) {
        bikiniBottomBean = resp;

        List<BikiniBottomBean.Third> payMethods = PaymentChannelHelper.getInstance().buildPayChannels(resp);

        if (payMethods.size() == 0) {
            binding.paymentMethodsLayout.setVisibility(View.GONE);
            selectedPayType = "Primeval";
        } else if (payMethods.size() == 1) {
            binding.paymentMethodsLayout.setVisibility(View.GONE);
            selectedPayType = payMethods.get(0).getPayName();
        } else {
            binding.paymentMethodsLayout.setVisibility(View.VISIBLE);
            selectedPayType = payMethods.get(0).getPayName();
        }

        payMethodAdapter.setList(payMethods);
        loadProducts(selectedPayType);
    }

    public void loadProducts(String selectedPayType) {
        // 支付方式对应的渠道编号，谷歌支付为0
        int patrick = 0;
        int sponge_bob = 0;
        int plankton = 0;
        int bestDeal = 0;
        int official = 0;
        if (!"Primeval".equals(selectedPayType)) {
            patrick = "Patrick".equals(selectedPayType) ? 1 : 0;
            sponge_bob = "SpongeBob".equals(selectedPayType) ? 2 : 0;
            plankton = "Plankton".equals(selectedPayType) ? 3 : 0;
            bestDeal = "BestDeal".equals(selectedPayType) ? 7 : 0;
            official = "Official".equals(selectedPayType) ? 8 : 0;
        }
        // At most one of the five codes is non-zero, so the OR simply picks it: "Plankton" gives
        // 0|0|3|0|0 = 3. "Primeval" and any unrecognised name both give 0.
        int payMethod = patrick | sponge_bob | plankton | bestDeal | official;
        ApiServiceHolder.getInstance().getService()
                .fetchPaymentProducts(payMethod)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(resp -> handleProducts(selectedPayType, resp), QuickPayDialog::onRequestError);
    }

    public static void onRequestError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }

    private void handleProducts(String selectedPayType, ProductData resp) throws Exception {
        // A null response or an empty item list is ignored, and the previous products stay on
        // screen.
        if (resp == null || !CollectionUtils.isNotEmpty(resp.getItems())) {
            return;
        }

        // Replies for a channel the user has already switched away from are dropped, so a slow
        // reply cannot overwrite the current list.
        if (selectedPayType.equals(this.selectedPayType)) {
            productAdapter.setList(resp.getItems());
        }

        // For "Primeval", GooglePayManager also handles unconsumed purchases, and this happens
        // even when the reply was stale.
        if ("Primeval".equals(selectedPayType)) {
            GooglePayManager.getInstance().handleUnconsumedPurchases(false);
        }
    }

    /**
     * Routes a product tap by the current channel. "Primeval" starts a Google purchase and closes
     * the dialog. "Official" opens the stored URL in a browser and closes only if that URL is
     * non-empty. "Patrick", "SpongeBob" and "Plankton" create orders with channel codes 1, 2 and
     * 3, the same codes loadProducts sends. "BestDeal" opens a web page. The return value is
     * always an empty string.
     */
    public final String handleProductClick(ProductData.ItemsBean itemsBean) {
        if ("Primeval".equals(selectedPayType)) {// Google支付
            GooglePayManager.getInstance().payOrderDefault(requireActivity(), itemsBean.getType(), itemsBean.getTypeName(), itemsBean.getProductId(), itemsBean.getPrice());
            dismiss();
        } else if ("Official".equals(selectedPayType)) {
            if (bikiniBottomBean != null) {
                DeepLinkHandler.openBrowserWithHead(requireContext(), bikiniBottomBean.getBikiniBottomUrl());
                if (!TextUtils.isEmpty(bikiniBottomBean.getBikiniBottomUrl())) {
                    dismiss();
                }
            }
        } else if ("Patrick".equals(selectedPayType)) {
            createOrder(itemsBean, 1);
        } else if ("SpongeBob".equals(selectedPayType)) {
            createOrder(itemsBean, 2);
        } else if ("Plankton".equals(selectedPayType)) {
            createOrder(itemsBean, 3);
        } else if ("BestDeal".equals(selectedPayType)) {
            // The URL comes from the PaymentChannelHelper singleton's bean, not from
            // bikiniBottomBean; because "&isInApp=true" is appended, url is never empty and the
            // dialog always closes.
            String url = DeepLinkHandler.appendUserHead(requireContext(), PaymentChannelHelper.getInstance().bean.getBikiniBottomUrl()) + "&isInApp=true";
            ActivityJumper.openWebPage(requireContext(), url);
            if (!TextUtils.isEmpty(url)) {
                dismiss();
            }
        }
        String payPath = "";
        return payPath;
    }

    public final void createOrder(ProductData.ItemsBean item, int payChannel) {
        // Loading stays visible until an error, a non-zero response code, the "Plankton" branch of
        // onOrderId, or a presenter URL callback hides it.
        this.showLoading();
        ApiServiceHolder.getInstance().getService()
                .createOrder(0, item.getType(), item.getProductId(), 2, payChannel)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onOrderResponse, this::onOrderError);
    }

    private void onOrderError(Throwable throwable) throws Exception {
        this.hideLoading();
    }

    private void onOrderResponse(HttpResponse resp) throws Exception {
        new StringBuilder().append("getOrder: ").append(new Gson().toJson(resp));
        // Code 0 means the order was created, and its data is turned into the order id with
        // String.valueOf; any other code shows the server message as a toast.
        if (resp.getCode() == 0) {
            onOrderId(String.valueOf(resp.getData()));
        } else {
            this.hideLoading();
            ToastHelper.showToast(resp.getMsg());
        }
    }


    /**
     * The two presenters receive the id and hide loading in their URL callbacks, while "Plankton"
     * hides loading here and opens ApiConfig.BASE_WEB_URL with the id in the hash route.
     */
    public final void onOrderId(String orderId) {
        if (selectedPayType.equals("Patrick")) {
            firstPayPresenter.submitOrder(orderId);
        }
        if (selectedPayType.equals("SpongeBob")) {
            secondPayPresenter.requestPayment(orderId);
        }
        if (selectedPayType.equals("Plankton")) {
            this.hideLoading();
            String url = ApiConfig.BASE_WEB_URL + "#/paymentPage?orderId=" + orderId;
            Bundle data = new Bundle();
            data.putString("url", url);
            ActivityJumper.openWebPage(requireContext(), url);
        }
    }

    public final void initViews() {
        ImageLoader.loadImage(binding.closeButton, "jalvarel_ic_dialog_close");
        ImageLoader.loadImage(binding.payMoreImage, "jalvarel_ic_pay_more_top_up");
        // Tapping the loading overlay closes the whole dialog.
        binding.loadingContainer.setOnClickListener(this::onCancelClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);

        payMethodAdapter = new PaymentSelectAdapter();
        productAdapter = new TopUpAdapter();

        binding.paymentListView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.paymentListView.setAdapter(payMethodAdapter);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.recyclerView.setAdapter(productAdapter);
        binding.recyclerView.setHasFixedSize(true);

        // The balance comes from values stored earlier in AppPrefs and is not updated while the
        // dialog is open.
        int balanceCoin = AppPrefs.getIntValue("balance_coin", 0);
        int balanceBonus = AppPrefs.getIntValue("balance_bonus", 0);
        binding.userCoinsText.setText("You have " + balanceCoin + " Coins, " + balanceBonus + " Bonus");
        // Repeat taps within 500 ms are ignored, so the top-up screen is not opened twice.
        ClickUtils.applySingleDebouncing(binding.moreTopUpLayout, 500, this::onTopUpClick);

        payMethodAdapter.setOnItemClickListener(this::onPayMethodSelected);
        productAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(productAdapter.getItem(position)));
        // Both adapters must exist before this call, because the response path fills both of them.
        loadBottomInfo();

        firstPayPresenter.setListener(new PendingOrderPresenter.Callback() {
            @Override
            public void onResult(String url) {
                hideLoading();
                if (TextUtils.isEmpty(url)) return;
                Bundle data = new Bundle();
                data.putString("url", url);
                ActivityJumper.startActivityWithBundle(Utils.getApp(), H5WebActivity.class, data);
            }

            @Override
            public void onDone() {
                EventBus.getDefault().post(new PaymentFinishedEvent());
                paymentFinished = true;
                if (isResumed()) {
                    dismiss();
                }
            }
        });

        secondPayPresenter.setListener(new PaymentPresenter.PaymentListener() {
            @Override
            public void onUrl(String url) {
                hideLoading();
                if (TextUtils.isEmpty(url)) return;
                Bundle data = new Bundle();
                data.putString("url", url);
                ActivityJumper.startActivityWithBundle(Utils.getApp(), H5WebActivity.class, data);
            }

            @Override
            public void onRefreshed() {
                EventBus.getDefault().post(new PaymentFinishedEvent());
                paymentFinished = true;
                if (isResumed()) {
                    dismiss();
                }
            }
        });

        // The polling started by onDelayedCheck reports completion through finishPayment.
        countdownHelper.setListener(this::finishPayment);
    }

    private void finishPayment() {
        EventBus.getDefault().post(new PaymentFinishedEvent());
        paymentFinished = true;
        if (isResumed()) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a dismiss that was skipped while the dialog was not resumed, for example while
        // a payment page was in front.
        if (this.paymentFinished) {
            dismiss();
        }
    }

    public final void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so this check keeps repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
