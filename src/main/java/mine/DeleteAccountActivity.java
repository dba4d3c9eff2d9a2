/*
 * Runs the account-deletion screen: it shows the user's remaining balances, walks through a
 * notice-and-agree step, and asks the presenter to delete the account. initData2 registers a
 * payment callback, fills the hint texts, wires the listeners and requests user info, which comes
 * back through showUserInfo. Deletion has two stages. Confirm, which works only with the agree box
 * checked, calls GooglePayManager.registerPurchaseListener. The PayCallback from checkSubscription
 * then decides, on its result, whether to call mPresenter.deleteAccount, and the outcome returns
 * in deleteAccountSuccess or deleteAccountFail. layoutBottom and layoutCenter take turns being
 * visible, and that visibility is the screen's step state.
 */
package mine;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.CompoundButton;

import app.binding.DeleteAccountActivityBinding;
import app.dialog.EmptyErrorView;
import app.splash.WelcomeActivity;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.billing_topStories.GooglePayManager;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountCancellationInfo;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.DeleteAccountPresenter;

import util.AppPrefs;
import util.ActivityJumper;
import util.ToastHelper;

import contract.DeleteAccountView;
import contract.IDeleteAccountPresenter;

import mvp.ViewHelper;

import image.ImageLoader;

public class DeleteAccountActivity extends BaseMvpActivity<IDeleteAccountPresenter> implements DeleteAccountView {
    /**
     * View binding inflated in initView2; it is null until then, and every other method reads its
     * views through it.
     */
    public DeleteAccountActivityBinding binding;

    @Override
    public IDeleteAccountPresenter createPresenter() {
        return new DeleteAccountPresenter(this);
    }

    @Override
    public void initView2() {
        binding = DeleteAccountActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData2() {
        super.initData2();
        ImageLoader.loadPlaceholder(binding.ivAvatar, "jalvarel_delete_account_back_white");
        // The PayCallback registered here is the only place that calls mPresenter.deleteAccount,
        // so it has to be attached before confirm can do anything.
        checkSubscription();
        initView();
        bindListeners();
        // The answer arrives in showUserInfo, which fills tvStep4 and tvStep5.
        mPresenter.getUserInfo();
    }

    public final void initView() {
        // Both hint strings are format strings that take the app name as their single argument.
        binding.tvStep7.setText(getString(R.string.jalvarel_delete_account_hint, getString(R.string.app_name)));
        binding.tvStep3.setText(getString(R.string.jalvarel_delete_account_hint_details,getString(R.string.app_name)));
        // The state view's back button goes through onBackPressed, so from the notice step it
        // returns to the first step instead of closing.
        binding.stateView.setOnBackClickListener(this::goBack);
    }

    @Override
    public void onBackPressed() {


        // While the notice step is shown, back returns to the first step. Unchecking cbAgree also
        // fires onAgreeChanged, which resets the confirm background. Otherwise finish is called
        // directly, and the superclass back handling does not run.
        if (binding.layoutCenter.getVisibility() == View.VISIBLE) {

            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.layoutCenter.setVisibility(View.GONE);
            binding.cbAgree.setChecked(false);
        } else {
            finish();

        }
    }

    public final void bindListeners() {
        binding.btnApply.setOnClickListener(this::onApplyClicked);
        binding.cbAgree.setOnCheckedChangeListener(this::onAgreeChanged);
        // Confirm clicks within 2000 ms of the last accepted one are dropped, so a double tap
        // cannot start two purchase checks.
        ClickUtils.applySingleDebouncing(binding.btnConfirm, 2000, this::onConfirmClicked);
    }

    private void onConfirmClicked(View v) {
        // The subscription check starts only with the box checked. Its outcome arrives in
        // onPayResult inside checkSubscription, not here.
        if (binding.cbAgree.isChecked()) {
            GooglePayManager.getInstance().registerPurchaseListener();
            return;
        }
        ToastHelper.showShortToast("Please agree to the Notices first.");
    }

    /**
     * Moves from the first step to the notice step. The agree box keeps its state, and
     * onBackPressed clears it when leaving.
     */
    private void onApplyClicked(View v) {
        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutCenter.setVisibility(View.VISIBLE);
    }

    /**
     * Only the background changes. The button stays clickable either way, and onConfirmClicked
     * tests the box itself.
     */
    private void onAgreeChanged(CompoundButton b, boolean checked) {
        binding.btnConfirm.setBackgroundResource(
                checked ? R.drawable.jalvarel_bg_apply_for_cancellation : R.drawable.jalvarel_bg_apply_for_cancellation_unselect
        );
    }

    @Override
    public void showUserInfo(AccountCancellationInfo infoBean) {
        // The three values become text first so their lengths can size the highlight spans.
        String totalCoin = String.valueOf(infoBean.getCoin());
        String totalGold = String.valueOf(infoBean.getBonus());
        String freeVoucher = String.valueOf(infoBean.getFreePassCount());

        SpannableString spannable_1 = new SpannableString(getString(R.string.jalvarel_delete_account_details_vest_1, totalCoin, totalGold, freeVoucher));
        // Offsets are fixed character positions in the formatted string, and each span runs from
        // start to start plus the value's length. They line up only while the string resource
        // keeps the same text before and between the values. Example: coin "120" spans 33 to 36,
        // then start becomes 33 + 3 + 8 = 44 for the bonus.
        int start = 33;
        spannable_1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jalvarel_theme_color)), start, start + totalCoin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable_1.setSpan(new TypefaceSpan("font/adamina_regular.otf"), start, start + totalCoin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Skips the coin digits plus 8 more characters to reach the bonus value.
        start += totalCoin.length() + 8;
        spannable_1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jalvarel_theme_color)), start, start + totalGold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable_1.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), start, start + totalGold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same step again: the bonus digits plus 13 characters lead to the free-pass count.
        start += totalGold.length() + 13;
        spannable_1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jalvarel_theme_color)), start, start + freeVoucher.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable_1.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), start, start + freeVoucher.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvStep4.setText(spannable_1);

        // ---------------- 第二段 ----------------
        String uplockCount = String.valueOf(infoBean.getUnlockedBooks());
        SpannableString spannable_2 = new SpannableString(getString(R.string.jalvarel_delete_account_details_2, uplockCount));
        // The second paragraph uses its own fixed offset of 39 for the unlocked-book count, with
        // the same dependence on the string's wording.
        start = 39;
        spannable_2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jalvarel_theme_color)), start, start + uplockCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable_2.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), start, start + uplockCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvStep5.setText(spannable_2);
    }

    @Override
    public void deleteAccountSuccess() {
        ToastHelper.showToastRes(R.string.jalvarel_delete_account_submitted_successfully);
        // Local state is cleared in this order: preferences, then everything inside the internal
        // app data directory, then every open activity, and only then does the welcome screen
        // start.
        AppPrefs.clearUserData();
        FileUtils.deleteAllInDir(PathUtils.getInternalAppDataPath());
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        Bundle bundle = new Bundle();
        bundle.putInt("login_start_type", 3);
        ActivityJumper.startActivityWithBundle(this, WelcomeActivity.class, bundle);
    }

    @Override
    public void deleteAccountFail() {

        // Only a toast is shown; the screen stays on the notice step so the user can confirm
        // again.
        ToastHelper.showToastRes(R.string.jalvarel_delete_account_submitted_fail);

    }

    public final void checkSubscription() {
        // The callback is tied to this activity through attachToLifecycle. Only onPayResult acts;
        // the success and cancel hooks do nothing.
        GooglePayManager.getInstance().attachToLifecycle(this, new GooglePayManager.PayCallback() {
            @Override
            public void onGooglePaySuccess(String message, String orderId) {

            }

            @Override
            public void onGooglePayCancel() {

            }



            @Override
            public void onPayResult(boolean success) {
                // A true result shows a toast and deletes nothing. False sends the delete request,
                // whose outcome comes back to deleteAccountSuccess or deleteAccountFail.
                if (success) {
                    ToastHelper.showShortToast("Please return to the current page to submit your cancellation application after cancelling your membership services.");
                } else {
                    mPresenter.deleteAccount();
                }
            }
        });
    }

    /**
     * This and the view-contract methods below all delegate to ViewHelper with this activity.
     */
    @Override
    public EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String errorCode, String message) {
        ViewHelper.showEmptyErrorView(this, errorCode, message);
    }

    @Override
    public void showLoadingDialog(int resid) {
        ViewHelper.showLoadingDialog(this, resid);
    }

    @Override
    public void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    @Override
    public void showMessage(int message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message, int count) {
        ViewHelper.showMessage(this, message, count);
    }





    /**
     * Adapts setOnBackClickListener's no-argument callback to onBackPressed.
     */
    private void goBack() {
        onBackPressed();
    }


}
