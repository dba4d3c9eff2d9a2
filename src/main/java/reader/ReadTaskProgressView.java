/*
 * Shows a reading-task progress bar inside the reader and ties it to the shared ReadTaskTools and
 * ReadTimeTracker singletons. The tracker is started or stopped by updateReadDuration, window
 * focus and a three-minute idle timeout. ReadTaskTools reports back through the callback set in
 * initTaskCallbacks, which calls bindTaskData; 300 ms later updateTaskProgress crops a snapshot of
 * the bar to the finished fraction. At completion an animation plays, the reward hint shows after
 * 1 s, and the panel hides after 4 s. The static callbackOwner records which instance's callback
 * is registered, so detaching one view cannot clear another's.
 */
package reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadTaskBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.ReadTimeTracker;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.ReadTaskTools;
import com.teltavik.comics.page_topStories.novel_topStories.dialog_topStories.ReadRewardExplainDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

import util.AppPrefs;
import util.ActivityJumper;
import util.MethodFlagStore;

import pages.ChapterInfo;

import config.ApiConfig;
import theme.NightModeManager;
import image.ImageLoader;

@SuppressLint("NonConstantResourceId")
public class ReadTaskProgressView extends ConstraintLayout {
    @BindView(R.id.cons_read_task_root)
    ConstraintLayout consReadTaskRoot;
    @BindView(R.id.cons_read_task)
    ConstraintLayout consReadTask;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.cons_read_task_done_root)
    ConstraintLayout consReadTaskDoneRoot;
    @BindView(R.id.tv_task_award_num)
    TextView tvTaskAwardNum;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.iv_task_state)
    ImageView ivTaskState;
    @BindView(R.id.svga_image)
    SVGAImageView mSvgaImage;
    @BindView(R.id.cons_progress)
    ConstraintLayout consProgress;
    @BindView(R.id.tv_task_award_num_progress)
    TextView tvTaskAwardNumProgress;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.frame_read_task_reward_explain)
    FrameLayout frameReadTaskRewardExplain;
    @BindView(R.id.iv_read_task_reward_explain)
    ImageView ivReadTaskRewardExplain;
    @BindView(R.id.tv_read_task_reward_explain)
    TextView tvReadTaskRewardExplain;
    @BindView(R.id.tv_more_rewards)
    TextView tvMoreRewards;
    @BindView(R.id.iv_more_rewards)
    ImageView ivMoreRewards;
    @BindView(R.id.iv_read_task_done_gift)
    ImageView ivReadTaskDoneGift;

    /**
     * 当前任务未完成时为 true
     */
    public boolean readTaskActive = true;

    /**
     * Rejects repeated taps on the same view in openWelfarePage so the web page is not opened
     * twice.
     */
    public final MethodFlagStore clickGuard = new MethodFlagStore();

    /**
     * Snapshot of consProgress taken once per task and reused as the full-length bar;
     * updateProgressView shows a left-hand crop of it. It is cleared at completion and when the
     * bonus changes, so the next update snapshots the new layout.
     */
    public Bitmap progressBitmap = null;
    /**
     * True while a readable chapter is open; window focus may restart the timer only while this is
     * set.
     */
    public boolean reading = false;
    /**
     * Runs on the main thread and holds only the idle timeout posted by updateReadDuration; it is
     * emptied on each new duration update and on detach.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The view whose callback is currently registered with ReadTaskTools.
     */
    private static ReadTaskProgressView callbackOwner;

    public ReadTaskProgressView(Context context) {
        super(context);
        initView(context);
    }

    public ReadTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadTaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    /**
     * 更新进度条
     */
    private void updateTaskProgress(
            long currentRead,
            int lastFinishedReadTotal,
            ReadTaskBean readTaskBeanInner,
            boolean isContainerVisible
    ) {
        try {
            if (progressBitmap == null) {
                progressBitmap = ConvertUtils.view2Bitmap(consProgress);
            }
            // 扣除上一个已完成任务的累计阅读时长后计算百分比
            float finishedPercent = (float) (currentRead - lastFinishedReadTotal) / (readTaskBeanInner.getNeedTime() - lastFinishedReadTotal);
            updateProgressView(finishedPercent);
            // This branch runs only when the read time equals the target exactly. The state icon
            // is swapped behind the animation, shown by showTaskEndState after 1 s and hidden by
            // resetReadTask after 4 s. Clearing readTaskActive makes onTaskProgress and
            // onNoActiveTask return early until the reset.
            if (readTaskBeanInner.getNeedTime() == currentRead) { // 任务完成，展示svg然后改成文字
                ivTaskState.setImageResource(R.drawable.jalvarel_ic_read_task_end);

                mSvgaImage.setVisibility(VISIBLE);
                ivTaskState.setVisibility(GONE);
                mSvgaImage.startAnimation();
                mSvgaImage.postDelayed(ReadTaskProgressView.this::showTaskEndState, 1000);
                progressBitmap = null;
                readTaskActive = false;
                ReadTimeTracker.getInstance().checkTaskAsync();
                ivTaskState.postDelayed(ReadTaskProgressView.this::resetReadTask, 4000);
            } else {
                readTaskActive = true;
                ivTaskState.setImageResource(R.drawable.jalvarel_ic_read_task_start);
            }

            // Only onTaskFinished passes true; progress ticks leave the root as bindTaskData set
            // it.
            if (isContainerVisible) {
                consReadTaskRoot.setVisibility(VISIBLE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Does nothing when the "config_vest" preference is true. The view's context must be a
     * FragmentActivity, since the dialog is shown through its fragment manager.
     */
    private void showRewardExplainDialog(View view) {
        boolean configVest = AppPrefs.getBooleanValue("config_vest", false);
        if (configVest) {
            return;
        }
        ReadRewardExplainDialog infoDialog = new ReadRewardExplainDialog();
        infoDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ReadRewardExplainDialog");
    }

    private void openWelfarePage(View view) {
        if (clickGuard.isRapidClick(view)) {
            return;
        }
        // hideNav=1 is sent as a query parameter of the web page route.
        String url = ApiConfig.BASE_WEB_URL + "#/welfarePage?hideNav=1";
        ActivityJumper.openWebPage(getContext(), url);
    }

    private void resetReadTask() {
        readTaskActive = true;
        frameReadTaskRewardExplain.setVisibility(View.GONE);
        consReadTaskRoot.setVisibility(View.INVISIBLE);
    }

    private void showTaskEndState() {
        mSvgaImage.stopAnimation();
        ivTaskState.setVisibility(View.VISIBLE);
        mSvgaImage.setVisibility(View.GONE);
        frameReadTaskRewardExplain.setVisibility(View.VISIBLE);
    }

    /**
     * Run by the idle timeout when no duration update arrives for three minutes.
     */
    private void stopReadTiming() {
        reading = false;
        ReadTimeTracker.getInstance().cancelTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        ReadTimeTracker.getInstance().stop();
        // Only the owning instance unregisters, so a view detached after another has registered
        // leaves that view's callback in place.
        if (callbackOwner == this) {
            callbackOwner = null;
            ReadTaskTools.getInstance().setCallback(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Right after construction this view is already the owner, so callbacks are registered
        // again only if another instance took over or detach cleared them.
        if (callbackOwner != this) {
            initTaskCallbacks();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        new StringBuilder().append("onWindowFocusChanged() called with: hasWindowFocus = [").append(hasWindowFocus).append("]");
        // Focus changes can bring the status bar back, so it is hidden again whenever a bar has
        // been supplied.
        if (immersionBar != null) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }

        // Timing runs only while the window has focus and a chapter is being read; any other
        // combination cancels it.
        if (hasWindowFocus && reading) {
            ReadTimeTracker.getInstance().startTimer2();
        } else {
            ReadTimeTracker.getInstance().cancelTimer();
        }
    }

    public ImmersionBar immersionBar;
    public void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }


    public void updateReadDuration(final ChapterInfo chapterInfo) {
        new StringBuilder().append("updateReadDuration: ").append(GsonUtils.toJson(chapterInfo));
        ReadTimeTracker.getInstance().setProgress(chapterInfo);
        // A null chapter or type 1 stops timing; any other chapter starts timing and asks for a
        // fresh task check.
        if (chapterInfo == null || chapterInfo.getType() == 1) {
            reading = false;
            ReadTimeTracker.getInstance().cancelTimer();
        } else {
            reading = true;
            ReadTimeTracker.getInstance().checkTaskAsync();
            ReadTimeTracker.getInstance().startTimer2();
        }
        // Each call restarts the 3 × 60 × 1000 = 180000 ms timeout, so timing stops only after
        // three minutes without an update.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::stopReadTiming, 3 * 60 * 1000);
    }

    /**
     * 更新进度
     *
     * @param progressPercent 进度百分比，取值0-1
     */
    public final void updateProgressView(float progressPercent) {
        // Requires progressBitmap to be set first; updateTaskProgress makes the snapshot before
        // calling this.
        int totalProgress = progressBitmap.getWidth();
        float currentProgress = totalProgress * progressPercent;

        // The width is at least 1 px, so a fraction of 0 still gives a valid crop. For example,
        // width 200 and fraction 0.5 give a 100 px crop.
        int progressWidth = Math.max((int) currentProgress, 1);
        new StringBuilder().append("updateProgressView: 当前任务百分比progressPercent=").append(progressPercent)
                .append(" 任务总长度totalProgress=").append(totalProgress)
                .append(" 当前进度以及图片展示宽度=").append(currentProgress);
        try {
            Bitmap progressBitmapTemp = ImageUtils.clip(progressBitmap, 0, 0, progressWidth, progressBitmap.getHeight());
            ivProgress.setImageBitmap(progressBitmapTemp);
        } catch (Exception e) {

        }
    }

    public final void initView(Context context) {
        // The layout is inflated into this view, and the views are bound before the images,
        // listeners and callbacks below use them.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.jalvarel_view_read_task_progress, this));
        ImageLoader.setImageByName(ivReadTaskRewardExplain, "jalvarel_ic_read_task_reward_explain_bg");
        ImageLoader.setImageByName(ivMoreRewards, "jalvarel_ic_more_rewards");
        ImageLoader.setImageByName(ivReadTaskDoneGift, "jalvarel_ic_read_task_done_gift");
        bindClickListeners(context);
        initTaskCallbacks();
    }

    public final void initTaskCallbacks() {
        // Reloads the task list on each registration, then makes this instance the owner before
        // setting the callback.
        ReadTaskTools.getInstance().reloadReadTasks();
        callbackOwner = this;
        ReadTaskTools.getInstance().setCallback(new ReadTaskTools.ReadTaskCallback() {
            @Override
            public void onNoActiveTask() {
                if (!readTaskActive) return;

                consReadTaskRoot.setVisibility(INVISIBLE);
                consReadTaskDoneRoot.setVisibility(VISIBLE);
            }

            @Override
            public void onTaskProgress(long readTime, ReadTaskBean readTaskBeanInner, int lastFinishedReadTotal) {
                ReadTaskBean readTaskBean = readTaskBeanInner;
                if (readTaskBean == null) return;
                if (!ReadTaskTools.getInstance().isTiming())
                    return;

                if (!readTaskActive) return;
                try {
                    // The displayed text has the form "+N", which Integer.parseInt accepts. A
                    // different bonus means a new task, so the snapshot is dropped and retaken
                    // with the new label.
                    if (readTaskBean.getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType()) != Integer.parseInt(tvTaskAwardNumProgress.getText().toString())) {
                        progressBitmap = null;
                    }
                    bindTaskData(readTime, readTaskBean, lastFinishedReadTotal, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            private void showLoadedTask(long readTime, ReadTaskBean readTaskBean) {
                bindTaskData(readTime, readTaskBean, 0 , true);
            }

            @Override
            public void onTaskFinished(long readTime, ReadTaskBean readTaskBean) {
                if (readTaskBean == null) return;

                // The UI work is posted to the view's thread. A lastFinishedReadTotal of 0 and a
                // visible container are passed through showLoadedTask.
                consReadTaskRoot.post(() -> showLoadedTask(readTime, readTaskBean));
            }
        });
    }

    public final void bindClickListeners(Context context) {
        topView.setOnClickListener(this::showRewardExplainDialog);
        consReadTaskDoneRoot.setOnClickListener(this::openWelfarePage);

        applyTheme();
    }


    /**
     * Night mode uses grey text, and day mode uses black text, both at 0x80 alpha (about half
     * opacity), plus matching backgrounds and images.
     */
    public void applyTheme() {
        if (NightModeManager.getInstance().isNightMode()) {
            consReadTask.setBackgroundResource(R.drawable.jalvarel_shape_read_task_night_bg);
            tvTaskAwardNum.setTextColor(Color.parseColor("#80999999"));
            tvBonus.setTextColor(Color.parseColor("#80999999"));
            tvMoreRewards.setTextColor(Color.parseColor("#999999"));
            tvMoreRewards.setBackgroundResource(R.drawable.jalvarel_shape_read_task_done_night_bg);
            ImageLoader.setImageByName(ivMoreRewards, "jalvarel_ic_more_rewards_night");
        } else {
            consReadTask.setBackgroundResource(R.drawable.jalvarel_shape_read_task_bg);
            tvTaskAwardNum.setTextColor(Color.parseColor("#80000000"));
            tvBonus.setTextColor(Color.parseColor("#80000000"));
            tvMoreRewards.setTextColor(Color.parseColor("#8000000A"));
            tvMoreRewards.setBackgroundResource(R.drawable.jalvarel_shape_read_task_done_bg);
            ImageLoader.setImageByName(ivMoreRewards, "jalvarel_ic_more_rewards");
        }
    }

    public final void bindTaskData(long readTime, ReadTaskBean readTaskBean, int lastFinishedReadTotal, boolean isContainerVisible) {
        int bonusAmount = readTaskBean.getAwardAmount(ReadTaskBean.AwardType.BONUS
                .getAwardType());
        new StringBuilder().append("initView: 奖励数量=").append(bonusAmount).append(" readTime=").append(readTime);
        tvTaskAwardNum.setText(String.format(Locale.getDefault(), "+%d", bonusAmount));
        tvTaskAwardNumProgress.setText(String.format(Locale.getDefault(), "+%d", bonusAmount));
        // needTime is in seconds and integer division floors it, e.g. 1800 gives 30 minutes and 90
        // gives 1.
        tvReadTaskRewardExplain.setText(String.format(Locale.getDefault(), "Read %d minutes a day and get bonus rewards", readTaskBean.getNeedTime() / 60));
        // Without a snapshot the root stays invisible, so consProgress can be measured and
        // captured without showing a blank bar.
        if (progressBitmap == null) {
            consReadTaskRoot.setVisibility(INVISIBLE);
        } else {
            consReadTaskRoot.setVisibility(VISIBLE);
        }

        // The 300 ms delay lets the new texts lay out before consProgress is captured into the
        // bitmap.
        ivProgress.postDelayed(() -> {
            updateTaskProgress(readTime, lastFinishedReadTotal, readTaskBean, isContainerVisible);
        }, 300);
    }
}
