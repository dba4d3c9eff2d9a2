/*
 * Connects each bound field of ReadTaskProgressView to its view in the inflated layout, and undoes
 * this on unbind. The constructor looks up every id in the source view, checks its type and stores
 * it in the target. unbind nulls the same fields and drops the target, so the bindings can be
 * cleared only once.
 */
package reader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.teltavik.comics.R;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Utils;

public class ReadTaskProgressView_ViewBinding implements Unbinder {
    public ReadTaskProgressView target;

    /**
     * Each lookup must find a view with the id, and all except topView must also be of the class
     * given. A missing view or wrong class raises an exception that names the field from the
     * description string.
     */
    public ReadTaskProgressView_ViewBinding(ReadTaskProgressView target, View source) {
        this.target = target;

        target.consReadTaskRoot = Utils.findRequiredViewAsType(source, R.id.cons_read_task_root, "field 'consReadTaskRoot'", ConstraintLayout.class);
        target.consReadTask = Utils.findRequiredViewAsType(source, R.id.cons_read_task, "field 'consReadTask'", ConstraintLayout.class);
        // topView is a plain View, so only its presence is checked and no type is checked.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.consReadTaskDoneRoot = Utils.findRequiredViewAsType(source, R.id.cons_read_task_done_root, "field 'consReadTaskDoneRoot'", ConstraintLayout.class);
        target.tvTaskAwardNum = Utils.findRequiredViewAsType(source, R.id.tv_task_award_num, "field 'tvTaskAwardNum'", TextView.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
        target.ivTaskState = Utils.findRequiredViewAsType(source, R.id.iv_task_state, "field 'ivTaskState'", ImageView.class);
        target.mSvgaImage = Utils.findRequiredViewAsType(source, R.id.svga_image, "field 'mSvgaImage'", SVGAImageView.class);
        target.consProgress = Utils.findRequiredViewAsType(source, R.id.cons_progress, "field 'consProgress'", ConstraintLayout.class);
        target.tvTaskAwardNumProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_award_num_progress, "field 'tvTaskAwardNumProgress'", TextView.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
        target.frameReadTaskRewardExplain = Utils.findRequiredViewAsType(source, R.id.frame_read_task_reward_explain, "field 'frameReadTaskRewardExplain'", FrameLayout.class);
        target.ivReadTaskRewardExplain = Utils.findRequiredViewAsType(source, R.id.iv_read_task_reward_explain, "field 'ivReadTaskRewardExplain'", ImageView.class);
        target.tvReadTaskRewardExplain = Utils.findRequiredViewAsType(source, R.id.tv_read_task_reward_explain, "field 'tvReadTaskRewardExplain'", TextView.class);
        target.tvMoreRewards = Utils.findRequiredViewAsType(source, R.id.tv_more_rewards, "field 'tvMoreRewards'", TextView.class);
        target.ivMoreRewards = Utils.findRequiredViewAsType(source, R.id.iv_more_rewards, "field 'ivMoreRewards'", ImageView.class);
        target.ivReadTaskDoneGift = Utils.findRequiredViewAsType(source, R.id.iv_read_task_done_gift, "field 'ivReadTaskDoneGift'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // any later call finds null and throws.
        ReadTaskProgressView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, releasing the view references held by
        // the target.
        target.consReadTaskRoot = null;
        target.consReadTask = null;
        target.topView = null;
        target.consReadTaskDoneRoot = null;
        target.tvTaskAwardNum = null;
        target.tvBonus = null;
        target.ivTaskState = null;
        target.mSvgaImage = null;
        target.consProgress = null;
        target.tvTaskAwardNumProgress = null;
        target.ivProgress = null;
        target.frameReadTaskRewardExplain = null;
        target.ivReadTaskRewardExplain = null;
        target.tvReadTaskRewardExplain = null;
        target.tvMoreRewards = null;
        target.ivMoreRewards = null;
        target.ivReadTaskDoneGift = null;
    }
}
