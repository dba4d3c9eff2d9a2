/*
 * Shows up to three daily reading tasks, each with its bonus award, its required minutes and a
 * progress bar for today's total reading time. onCreateView sets up the dialog window first. It
 * then inflates the binding and loads the icons, and calls setupViews and then updateTaskViews.
 * setupViews wires the clicks, the welfare entry and the night-mode styling. updateTaskViews reads
 * the shared task list and reading time from the ReadTaskTools singleton. The order matters
 * because updateTaskViews recolours the dots of finished tasks, so it must run after the
 * night-mode dot colours are set or those colours would replace the finished state.
 */
package com.teltavik.comics.page_topStories.novel_topStories.dialog_topStories;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.comics.R;
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.dialog_topStories.BaseDialogFragment;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadTaskBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.ReadTaskTools;

import java.util.List;
import java.util.Locale;

import util.AppPrefs;
import util.ActivityJumper;

import app.binding.ReadTaskBaseBinding;

import config.ApiConfig;

import theme.NightModeManager;

import util.ColorUtils;

import image.ImageLoader;

import inject.ComponentInjector;

public class ReadRewardExplainDialog extends BaseDialogFragment {

    /**
     * Assigned in onCreateView; setupViews and updateTaskViews both dereference it, so they may
     * only run after inflation.
     */
    public ReadTaskBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after the superclass has created the fragment, so injected members are
        // ready before onCreateView.
        ComponentInjector.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is only styled when this fragment is shown as a dialog; with no dialog, only
        // the content view is built.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setWindowAnimations(R.style.bottom_dialog_anim_style);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//使dialog全屏铺满
            // Uses dark status-bar icons and hides the status bar so the bottom sheet covers the
            // whole screen.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        }

        binding = ReadTaskBaseBinding.inflate(inflater, container, false);
        ImageLoader.loadResourceImage(binding.dismissIcon, "jalvarel_ic_dialog_dismiss");
        ImageLoader.loadResourceImage(binding.taskEndIcon, "jalvarel_ic_read_task_end");
        ImageLoader.loadResourceImage(binding.rewardArrowIcon, "jalvarel_ic_read_reward_arrow");

        // setupViews must precede updateTaskViews so completed-task dots are not repainted with
        // the night-mode colour.
        setupViews();
        updateTaskViews();
        return binding.getRoot();
    }

    public final void setupViews() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.dismissIcon.setOnClickListener(this::onDismissClick);
        binding.welfareEntry.setOnClickListener(this::openWelfarePage);

        // The welfare entry is hidden only when the stored "config_vest" flag is true; a missing
        // flag defaults to false and leaves it visible.
        binding.welfareEntry.setVisibility(AppPrefs.getBooleanValue("config_vest", false) ? View.GONE : View.VISIBLE);

        /***夜间模式*/
        if (NightModeManager.getInstance().isNightMode()) {
            // Night mode swaps the background, title colour, all three progress drawables and all
            // three dot colours; day mode keeps the layout defaults.
            binding.contentBackground.setBackgroundResource(R.drawable.jalvarel_bg_dialog_night);
            binding.titleText.setTextColor(Color.parseColor("#D3D3D3"));

            binding.progressFirst.setProgressDrawable(ColorUtils.getDrawable(requireContext(), R.drawable.jalvarel_shape_read_reward_task_progress_night_bg));
            binding.progressSecond.setProgressDrawable(ColorUtils.getDrawable(requireContext(), R.drawable.jalvarel_shape_read_reward_task_progress_night_bg));
            binding.progressThird.setProgressDrawable(ColorUtils.getDrawable(requireContext(), R.drawable.jalvarel_shape_read_reward_task_progress_night_bg));

            binding.firstDot.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
            binding.secondDot.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
            binding.thirdDot.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
        }
    }

    public final void updateTaskViews() {
        List<ReadTaskBean> readTasks = ReadTaskTools.getInstance().readTasks;
        // With no tasks or no reading statistic, every text, bar and dot keeps its layout default.
        if (readTasks.isEmpty() || ReadTaskTools.getInstance().readStatistic == null) {
            return;
        }
        // Each label shows the bonus award; required time is stored in seconds and integer-divided
        // into minutes, so 90 seconds shows "1 min".
        binding.firstAwardText.setText(String.format(Locale.getDefault(), "+%d", readTasks.get(0).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        binding.firstTimeText.setText(String.format(Locale.getDefault(), "%d min", readTasks.get(0).getNeedTime() / 60));

        // The second and third rows are filled only when the list has that many tasks; missing
        // rows keep their default text.
        if (readTasks.size() > 1) {
            binding.secondAwardText.setText(String.format(Locale.getDefault(), "+%d", readTasks.get(1).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
            binding.secondTimeText.setText(String.format(Locale.getDefault(), "%d min", readTasks.get(1).getNeedTime() / 60));
        }

        if (readTasks.size() > 2) {
            binding.thirdAwardText.setText(String.format(Locale.getDefault(), "+%d", readTasks.get(2).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
            binding.thirdTimeText.setText(String.format(Locale.getDefault(), "%d min", readTasks.get(2).getNeedTime() / 60));
        }

        // One total reading time drives all three bars, since the task thresholds are cumulative.
        int todayHasFinishedTime = ReadTaskTools.getInstance().getCurrentTotalReadTime();

        // 进度条数据
        if (todayHasFinishedTime >= readTasks.get(0).getNeedTime()) {
            binding.firstDot.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            binding.progressFirst.setProgress(100);
        } else {
            int progressFirst = (int) ((float) todayHasFinishedTime / (float) readTasks.get(0).getNeedTime() * 100);
            new StringBuilder().append("initData: progressFirst=").append(progressFirst);
            binding.progressFirst.setProgress(Math.max(progressFirst, 0));
        }
        if (readTasks.size() > 1) {
            if (todayHasFinishedTime >= readTasks.get(1).getNeedTime()) {
                binding.secondDot.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
                binding.progressSecond.setProgress(100);
            } else {
                // The second bar measures only the span between the first and second thresholds:
                // with thresholds 600 and 1800 and 1200 read, (1200-600)/1200*100 = 50.
                int progressSecond = (int) ((float) (todayHasFinishedTime - readTasks.get(0).getNeedTime())
                        / (float) (readTasks.get(1).getNeedTime() - readTasks.get(0).getNeedTime()) * 100);
                new StringBuilder().append("initData: progressSecond=").append(progressSecond);
                // Before the first threshold the value is negative, for example (300-600)/1200*100
                // = -25, and is clamped to 0.
                binding.progressSecond.setProgress(Math.max(progressSecond, 0));
            }
        }
        if (readTasks.size() > 2) {
            if (todayHasFinishedTime >= readTasks.get(2).getNeedTime()) {
                binding.thirdDot.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
                binding.progressThird.setProgress(100);
            } else {
                // The third bar uses the span between the second and third thresholds in the same
                // way.
                int progressThird = (int) ((float) (todayHasFinishedTime - readTasks.get(1).getNeedTime())
                        / (float) (readTasks.get(2).getNeedTime() - readTasks.get(1).getNeedTime()) * 100);
                new StringBuilder().append("initData: progressThird=").append(progressThird);
                binding.progressThird.setProgress(Math.max(progressThird, 0));
            }
        }
    }

    /**
     * 打开福利页
     */
    private void openWelfarePage(View view) {
        // Visitors get the forced login prompt instead, and the page is not opened.
        if(ActivityJumper.showForceLoginIfVisitor()){
            return;
        }
        // The web route gets hideNav=1 so the page is shown without its own navigation bar.
        String url = ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1";
        ActivityJumper.openWebPage(getContext(), url);
    }

    /**
     * Back and the dismiss icon both just close the dialog.
     */
    private void onBackClick(View view) {
        dismiss();
    }

    private void onDismissClick(View view) {
        dismiss();
    }
}
