/*
 * Runs the membership screen: a header with the user's name and either the VIP expiry or the user
 * ID, a two-column grid of products, and buttons for subscribing, legal pages, records, customer
 * service and restoring purchases. initData2 fills the header, builds the grid and adapter, shows
 * the loading state and asks the presenter for products. The presenter answers through
 * setMembershipProduct, which can start a purchase right away when the intent asked for it. After
 * a successful payment the screen re-reads VIP state, requests daily coins and shows a reward
 * dialog. After a cancel it may show a feedback dialog. Loading and error states share the one
 * emptyErrorView.
 */
package mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DayCoinsTask;
import app.ui.adapter.VipProductAdapter;

import analytics.Analytics;

import mvp.ViewHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.app_log.AppLogProvider;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.DayCoinsModel;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.VIPInfoListModel;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MembershipPresenter;

import config.ApiConfig;

import contract.MembershipPresenterBase;
import contract.MembershipView;

import decoration.GridSpacingDecoration;

import app.dialog.pay.MemberPaySuccessDialog;
import app.dialog.pay.PayFeedbackDialog;

import app.http.ApiServiceHolder;

import image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.blankj.utilcode.util.LogUtils;

import app.common.AutoDisposeHelper;

import util.AppPrefs;
import util.DateUtils;
import util.ActivityJumper;
import app.dialog.EmptyErrorView;

/**
 * 会员中心
 **/
@SuppressLint("NonConstantResourceId")
public class MembershipActivity extends BaseMvpActivity<MembershipPresenterBase> implements MembershipView {

    /**
     * Intent extra key; when it is true, setMembershipProduct starts a purchase as soon as the
     * product list arrives.
     */
    public static final String EXTRA_OPEN_YEAR_MEMBERSHIP = "MembershipActivity.EXTRA_OPEN_YEAR_MEMBERSHIP";

    /**
     * View fields are filled by MembershipActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_records)
    ImageView ivRecords;
    //客服
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.linear_membership_header)
    LinearLayoutCompat linearMembershipHeader;
    @BindView(R.id.iv_membership_honor_logo)
    ImageView ivMembershipHonorLogo;
    @BindView(R.id.iv_restore)
    ImageView ivRestore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.membership_goods_recycler)
    RecyclerView mGoodsRecycler;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    //恢复购买
    @BindView(R.id.tv_restore)
    TextView tvRestore;

    /**
     * Null until initData2 creates it before loadProducts; onViewClicked, setMembershipProduct and
     * handleDailyTaskResponse all read it.
     */
    public VipProductAdapter goodsAdapter;

    //是否打开年会员界面
    public boolean openYearMembership = false;
    /**
     * Shared by ivRestore and tvRestore in initData2; delegates to the static retrySubscription.
     */
    public View.OnClickListener retryClickListener = v -> {
        retrySubscription(v);
    };

    /**
     * Retry button of the error view: shows the loading state again and repeats the product
     * request.
     */
    private void onEmptyRetryClick(View view) {
        showLoadingDialog();
        mPresenter.loadProducts();
    }

    //重新查询订阅购买
    public static void retrySubscription(View view) {
        LogUtils.i("Membership retryOnClick ProductType.SUBS");
        // Asks GooglePayManager to query unconsumed purchases of type "subs", with the flag true.
        GooglePayManager.getInstance().queryUnconsumedPurchases("subs", true);
    }

    private void onDialogAction(int choice, String reason) {
        // The null check skips the call when no presenter is attached.
        if (mPresenter != null) mPresenter.handleDialogAction(choice, reason);
    }

    /**
     * Takes the yyyy-MM-dd date captured in onGooglePaySuccess. Only a positive coinsValue stores
     * that date under the "doVIPTask" pref and in DayCoinsTask.lastVipTaskDate. The dialog shows
     * those coins plus the parsed once-coin value of the selected product. For example, coinsValue
     * 20 and onceCoinValue "100" give "120"; null data gives coins 0, records no date and shows
     * "100".
     */
    private void handleDailyTaskResponse(String date, HttpResponse<DayCoinsModel> response) throws Exception {
        // Hidden first, so the loading state also ends when data is null.
        hideLoadingDialog();
        int coins = 0;
        if (response.getData() != null && response.getData().getCoinsValue() > 0) {
            SPUtils.getInstance().put("doVIPTask", date);
            DayCoinsTask.lastVipTaskDate = date;
            coins = response.getData().getCoinsValue();
        }
        showRewardDialog(String.valueOf(coins + Integer.parseInt(goodsAdapter.findSelectedProduct().getOnceCoinValue())));
    }
    @Override
    public void initView2() {
        // The layout must be set before view fields can be bound to it.
        setContentView(R.layout.jalvarel_activity_membership);
    }

    @OnClick
    public void ivCustomerService(View view) {
        // Uploads the log with getCustomerServiceUrl as the URL supplier, then logs the
        // "Membership" analytics event.
        AppLogProvider.INSTANCE.uploadLog(() -> getCustomerServiceUrl());
        Analytics.getInstance().logEvent("Membership");
    }
    @Override
    public MembershipPresenterBase createPresenter() {
        return new MembershipPresenter(this);
    }

    @Override
    public void onGooglePaySuccess(String orderId, String response) {
        // Re-reads VIP state from AppPrefs into tvDesc.
        updateVipInfo();
        // Captured before the async request, so the date stored later is the day the payment
        // succeeded.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        showLoadingDialog();
        // autoDispose ties the request to this activity's lifecycle. On error only the loading
        // state is hidden and the error logged, with no reward dialog.
        ApiServiceHolder.getInstance().getService().fetchDayCoins()
                .compose(AutoDisposeHelper.getSingleTransformer())
                .as(AutoDisposeHelper.autoDispose(this))
                .subscribe(response2 -> handleDailyTaskResponse(today, response2), throwable -> {
                    hideLoadingDialog();
                    LogUtils.e(throwable);
                });
    }

    @OnClick
    public void onViewClicked(View view) {
        // A click arriving right after a previous one is ignored.
        if (antiShakeUtils.isRapidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_subscribe:
                // Without a selected product no purchase starts.
                if (goodsAdapter.findSelectedProduct() != null) {
                    mPresenter.purchaseProduct(this, goodsAdapter.findSelectedProduct());
                }
                break;
            case R.id.tv_agreement:
                // The legal pages are hash routes appended to ApiConfig.BASE_WEB_URL.
                ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/privacyPolicy");
                break;
            default:
                break;
        }
    }

    @Override
    public void setMembershipProduct(List<VIPInfoListModel> vipInfoListModels) {
        // Replaces the adapter's products with the loaded list.
        goodsAdapter.setProducts(vipInfoListModels);
        //打开会员界面拉起支付流程
        if (openYearMembership) {
            // openYearMembership is not cleared here, so each later call while it is true starts
            // another purchase of getSelectedProduct.
            mPresenter.purchaseProduct(this, goodsAdapter.getSelectedProduct());
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * 错误界面
     */
    @Override
    public void showEmptyErrorView(String content, String icon) {
        // Null-checked because bound views are null after unbind; the retry listener is set again
        // on every call.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setContent(content, icon);
            emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyRetryClick);
        }
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        // The loading state reuses emptyErrorView with empty text and icon "2"; hiding it goes
        // through ViewHelper.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setContent("", "2");
        }
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int resId) {
        // Unlike the no-argument version, this overload shows loading through ViewHelper.
        ViewHelper.showLoadingDialog(this, resId);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(int resId) {
        ViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String message, int messageType) {
        ViewHelper.showMessage(this, message, messageType);
    }

    @Override
    public void initData2() {
        super.initData2();

        // Icons and backgrounds are loaded by resource name through ImageLoader.
        ImageLoader.loadIcon(ivBack, "jalvarel_ic_book_back");
        ImageLoader.loadIcon(ivRecords, "jalvarel_icon_top_up");
        ImageLoader.loadIcon(ivCustomerService, "jalvarel_ic_customer_service");
        ImageLoader.loadBackground(linearMembershipHeader, "jalvarel_bg_membership_header");
        ImageLoader.loadBackground(ivMembershipHonorLogo, "jalvarel_ic_membership_honor_logo");
        ImageLoader.loadIcon(ivRestore, "jalvarel_icon_refresh");

        // Read before loadProducts so setMembershipProduct sees it.
        openYearMembership = getIntent().getBooleanExtra(EXTRA_OPEN_YEAR_MEMBERSHIP, false);

        // Shows an empty name when the "user_name" pref is absent.
        String name = AppPrefs.getStringValue("user_name", "");
        tvName.setText(name);
        updateVipInfo();

        //添加分割线
        mGoodsRecycler.addItemDecoration(new GridSpacingDecoration(2, ConvertUtils.dp2px(10.0F), false));
        mGoodsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new VipProductAdapter();
        mGoodsRecycler.setAdapter(goodsAdapter);

        // The loading state is shown before the request so the presenter's answer replaces it.
        showLoadingDialog();
        mPresenter.loadProducts();
        ivRestore.setOnClickListener(retryClickListener);
        tvRestore.setOnClickListener(retryClickListener);
        //检查是否遗漏购买
        try {
            // Any exception from handleUnconsumedPurchases is printed and swallowed so the rest of
            // setup is not interrupted.
            GooglePayManager.getInstance().handleUnconsumedPurchases(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void ivRecordsClick(View view) {
        ActivityJumper.startActivityClass(this, PurchaseHistoryActivity.class);
    }

    /**
     * 支付结果弹窗
     */
    public final void showRewardDialog(String content) {
        // Confirming the reward dialog closes this activity.
        MemberPaySuccessDialog rewardDialog = new MemberPaySuccessDialog(this);
        rewardDialog.setConfirmListener(this::finish);
        rewardDialog.showWithCoins(content);
    }

    @OnClick
    public void onBackClick(View view) {
        finish();
    }

    /**
     * 支付意见反馈弹窗
     */
    public final void showVestDialog() {
        PayFeedbackDialog vestDialog = new PayFeedbackDialog(this);
        vestDialog.setFeedbackListener(this::onDialogAction);
        // The dialog is always built, but shown only while the "config_vest" pref is false or
        // absent.
        if (!AppPrefs.getBooleanValue("config_vest", false)) vestDialog.show();
    }

    @Override
    public void onGooglePayCancel() {
        showVestDialog();
    }

    /**
     * 更新会员信息.
     */
    public final void updateVipInfo() {
        // A VIP user sees the expiry millis from "is_vip_date_expire" (default 0) as month
        // abbreviation, ".", then dd.yyyy. Anyone else sees "User ID: " plus the cached user_id,
        // or "User ID: -1" when it is absent.
        boolean isVip = AppPrefs.isVipUser();
        if (isVip) {
            long vipExpire = AppPrefs.getLongValue("is_vip_date_expire", 0L);
            String finalStr = DateUtils.getMonthAbbreviation(vipExpire) +
                    "." + DateUtils.formatWithPattern(vipExpire, "dd.yyyy");
            tvDesc.setText(getString(R.string.jalvarel_expires_on_any_time, finalStr));
        } else {
            tvDesc.setText("User ID: " + AppPrefs.getCacheInt(this, "user_id", -1));
        }
    }

    /**
     * Passed as the URL supplier to AppLogProvider.uploadLog in ivCustomerService.
     */
    public static String getCustomerServiceUrl() {
        return "";
    }
}
