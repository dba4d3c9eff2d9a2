/*
 * Shows the batch-unlock options for one book's chapters, lets the reader pick one, and then
 * either spends coins on it or sends the reader to top up. The book id and start chapter come from
 * saved state or the launching intent, and every presenter call uses them. The presenter returns
 * the option list through showBatchUnlockList, which fills the adapter and refreshes the cost,
 * balance and submit label. Balances are read from AppPrefs on each refresh rather than kept in
 * fields, so a change made elsewhere to those preferences shows up the next time the screen
 * refreshes.
 */
package oret;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EmptyErrorView;
import app.dialog.pay.PayFeedbackDialog;
import app.dialog.pay.PaySuccessDialog;
import mvp.ViewHelper;
import app.jalvarel.UnlockConsumeAdapter;
import contract.BatchUnlockPresenter;
import contract.BatchUnlockView;
import util.ColorUtils;
import theme.NightModeManager;
import image.ImageLoader;
import analytics.AdjustTracker;
import analytics.JalvaRelConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.UnlockConsume;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BatchUnlockPresenterImpl;

import java.util.List;
import java.util.Locale;

import mine.TopUpActivity;

import util.AppPrefs;
import util.ActivityJumper;
import util.ToastHelper;

public class BatchUnlockActivity extends BaseMvpActivity<BatchUnlockPresenter>
        implements BatchUnlockView {
    /**
     * Keys for both the intent and the saved state; both values are ints, and a missing key reads
     * as 0.
     */
    public static final String EXTRA_BOOK_ID = "BatchUnlockActivity.booId";
    public static final String EXTRA_START_CHAPTER = "BatchUnlockActivity.startChapter";
    @BindView(R.id.empty_error_view)
    EmptyErrorView mEmptyErrorView;
    @BindView(R.id.rv_batch_unlock_list)
    RecyclerView mUnlockList;
    @BindView(R.id.tv_cost_coins)
    TextView mCostCoins;
    @BindView(R.id.tv_balance)
    TextView mBalance;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * The book and first chapter the unlock applies to; set in onCreate and written back in
     * onSaveInstanceState.
     */
    public int bookId;
    public int startChapter;
    /**
     * Created in initData2; submit, showBatchUnlockList and updateBalanceUi all dereference it, so
     * it must exist before the first list or click arrives.
     */
    public UnlockConsumeAdapter unlockAdapter;
    /**
     * Per-book auto-unlock preference, which is sent to the presenter on every balance refresh.
     */
    public boolean autoUnlock;

    /**
     * Becomes true once a list has been shown, so onResume reloads only after the first successful
     * load, for example when coming back from the top-up screen.
     */
    public boolean needsReload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is used only when it holds the book id; otherwise both values come from the
        // intent, defaulting to 0.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey(BatchUnlockActivity.EXTRA_BOOK_ID)) {
            bookId = savedInstanceState.getInt(BatchUnlockActivity.EXTRA_BOOK_ID);
            startChapter = savedInstanceState.getInt(BatchUnlockActivity.EXTRA_START_CHAPTER);
        } else {
            bookId = getIntent().getIntExtra(BatchUnlockActivity.EXTRA_BOOK_ID, 0);
            startChapter = getIntent().getIntExtra(BatchUnlockActivity.EXTRA_START_CHAPTER, 0);
        }

        // ** load auto unlock status **
        autoUnlock = AppPrefs.getBooleanValue("is_auto_unlock_" + bookId, false);

        // Two independent requests: the unlock options for this book and chapter, and the book's
        // product data.
        mPresenter.loadUnlockList(bookId, startChapter);
        mPresenter.loadBookProduct();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up a balance that changed while the screen was paused, such as
        // after a purchase, before the cost and button label are recomputed.
        if (needsReload) {
            mPresenter.loadUnlockList(bookId, startChapter);
            updateBalanceUi();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BatchUnlockActivity.EXTRA_BOOK_ID, bookId);
        outState.putInt(BatchUnlockActivity.EXTRA_START_CHAPTER, startChapter);
    }

    @OnClick(R.id.tv_submit)
    public void submit(View view) {
        // Nothing happens when no option is selected.
        UnlockConsume consume = unlockAdapter.getSelectedConsume();

        if (consume != null) {
            // Type 0 logs one tracking event and any other type logs the other; both are logged
            // before the balance check.
            if (consume.unlockType == 0) {
                AdjustTracker.trackAdjustEvent(JalvaRelConfig.batchUnlockDisplayAltLabel);
            } else {
                AdjustTracker.trackAdjustEvent(JalvaRelConfig.unlockAnythingChapterLabel);
            }
            int coins = AppPrefs.getIntValue("balance_coin", 0);
            // Only the coin balance is compared, not the bonus: with 120 coins and a cost of 150
            // the reader is sent to top up, while with 200 coins the presenter performs the
            // unlock.
            if (coins >= consume.coinConsume) {
                mPresenter.batchUnlock(bookId, startChapter, consume.unlockType, consume.coinConsume);
            } else {
                // When showForceLoginIfVisitor reports that it handled a visitor, the top-up
                // screen is not opened.
                if (ActivityJumper.showForceLoginIfVisitor()) {
                    return;
                }
                ActivityJumper.startActivityClass(this, TopUpActivity.class);
            }
        }
    }

    @Override
    public void initData2() {
        ImageLoader.loadResource(ivClose, "jalvarel_icon_batch_unlock_close");
        // The error view's action button retries the list load with the same book and chapter.
        mEmptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        int coins = AppPrefs.getIntValue("balance_coin", 0);
        int bonus = AppPrefs.getIntValue("balance_bonus", 0);
        mBalance.setText(getString(R.string.jalvarel_balance_coin, coins, bonus));

        // This anonymous subclass hooks selection changes so that the cost, balance and button
        // label follow the chosen option.
        unlockAdapter = new UnlockConsumeAdapter(this) {
            @Override
            public void onSelectionChanged() {
                BatchUnlockActivity.refreshBalanceUi(BatchUnlockActivity.this);
            }
        };
        mUnlockList.setLayoutManager(new LinearLayoutManager(this));
        // Night mode is read here for both the adapter and the screen colours.
        unlockAdapter.setNightMode(NightModeManager.getInstance().isNightMode());
        mUnlockList.setAdapter(unlockAdapter);

        applyNightTheme(NightModeManager.getInstance().isNightMode());
    }

    /**
     * Switches between two colour sets for the content background and the download, coins, balance
     * and tip texts; other views keep their layout colours.
     */
    public final void applyNightTheme(boolean isNightMode) {
        if (!isNightMode) {
            clContent.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_white));
            tvDownload.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_book_page_font));
            tvCoins.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_color_resend_enable_false));
            mBalance.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_tv_catalog_total));
            tip.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_color_resend_enable_false));

        } else {
            clContent.setBackgroundColor(ColorUtils.getColor(this, R.color.jalvarel_book_catalog_bg_11_night));
            tvDownload.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_white));
            tvCoins.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_tv_catalog_total));
            mBalance.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_color_resend_enable_false));
            tip.setTextColor(ColorUtils.getColor(this, R.color.jalvarel_tv_catalog_total));
        }
    }

    private void onRetryClick(View view) {
        mPresenter.loadUnlockList(bookId, startChapter);
    }

    @Override
    public BatchUnlockPresenter createPresenter() {
        return new BatchUnlockPresenterImpl(this);
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_batch_unlock);
    }

    @Override
    public void batchUnlockSuccess() {
        // A successful unlock closes the screen right after the toast.
        ToastHelper.showShortToast("You have unlock the selected chapters successfully");
        finish();
    }

    @OnClick(R.id.iv_close)
    public void close(View view) {
        finish();
    }

    @Override
    public void showBatchUnlockList(List<UnlockConsume> dateList) {
        // Records that a list has loaded, so later resumes refresh it.
        needsReload = true;
        unlockAdapter.setData(dateList);
        updateBalanceUi();
    }

    /**
     * Recomputes the cost, the coin and bonus balance text, and the submit label from the selected
     * option. The label compares the coin balance with the cost: 80 coins against a cost of 100
     * shows the buy-more text, and 100 or more shows unlock-and-download. Each call also resends
     * the auto-unlock flag to the presenter.
     */
    public final void updateBalanceUi() {
        UnlockConsume consume = unlockAdapter.getSelectedConsume();
        // Expects a selected option, since coinConsume is read without a null check.
        mCostCoins.setText(String.format(Locale.getDefault(), "%d", consume.coinConsume));

        int coins = AppPrefs.getIntValue("balance_coin", 0);
        int bonus = AppPrefs.getIntValue("balance_bonus", 0);
        mBalance.setText(getString(R.string.jalvarel_balance_coin, coins, bonus));
        mSubmit.setText(getString((AppPrefs.getIntValue("balance_coin", 0) >= consume.coinConsume) ? R.string.jalvarel_unlock_and_download : R.string.jalvarel_buy_more_coins));
        mPresenter.setAutoUnlock(bookId, autoUnlock);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return mEmptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String errorResId, String retryText) {
        ViewHelper.showEmptyErrorView(this, errorResId, retryText);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        // This no-argument variant uses the in-layout error view as the loading state, and
        // hideLoadingDialog hides that same view; the resource-id variant goes through ViewHelper
        // instead.
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.setContent("", "3");
    }

    @Override
    public void hideLoadingDialog() {
        mEmptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog(int resId) {
        ViewHelper.showLoadingDialog(this, resId);
    }

    @Override
    public void showMessage(int msgResId) {
        ViewHelper.showMessage(this, msgResId);
    }

    @Override
    public void showMessage(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void showMessage(String msgRes, int time) {
        ViewHelper.showMessage(this, msgRes, time);
    }

    /**
     * Static bridge that the adapter subclass created in initData2 calls on each selection change.
     */
    public static void refreshBalanceUi(BatchUnlockActivity activity) {
        activity.updateBalanceUi();
    }

    public static void markPaymentSuccess() {
        AppPrefs.getCacheBoolean(Utils.getApp(), "payment_successful", false);
    }

    /**
     * The feedback dialog passes the chosen reason id and text to submitFeedback.
     */
    public void showFeedbackDialog() {
        PayFeedbackDialog dialog = new PayFeedbackDialog(this);
        dialog.setFeedbackListener(this::submitFeedback);
        dialog.show();
    }

    private void submitFeedback(int reasonID, String content) {
        // The call is skipped when no presenter is attached.
        if (mPresenter != null) {
            mPresenter.submitFeedback(reasonID, content);
        }
    }

    /**
     * After a coin purchase, refreshes the balance text and the auto-unlock flag, then shows a
     * success dialog styled for the current night mode; confirming it calls markPaymentSuccess.
     */
    public void paySuccess() {
        int coins = AppPrefs.getIntValue("balance_coin", 0);
        int bonus = AppPrefs.getIntValue("balance_bonus", 0);
        mBalance.setText(getString(R.string.jalvarel_balance_coin, coins, bonus));
        mPresenter.setAutoUnlock(bookId, autoUnlock);
        updateBalanceUi();

        PaySuccessDialog dialog = new PaySuccessDialog(this, NightModeManager.getInstance().isNightMode(),
                R.string.jalvarel_you_have_successfully_purchased_coins);
        dialog.setConfirmListener(() -> markPaymentSuccess());
        dialog.show();
    }
}
