/*
 * Holds the views of the read-reward explanation dialog, which a concrete subclass passes into the
 * constructor to be kept in public final fields. Each of the three tasks has a parallel set of
 * views: a dot, a progress bar, an award text and a time text. A change to one task's views
 * usually needs the same change for the other two. inflate goes through DataBindingUtil, which
 * returns the binding class registered for the layout as this base type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;

/**
 * Binding of jalvarel_dialog_read_reward_explain: the three reading tasks, each with a progress
 * bar, a dot, its reward and its reading time.
 */
public abstract class ReadTaskBaseBinding extends ViewDataBinding {
    public final LinearLayout welfareEntry;
    public final ConstraintLayout contentBackground;
    /**
     * Filled from a separate parameter, not from rootView, so it is not necessarily the view that
     * getRoot returns.
     */
    public final FrameLayout root;
    public final FrameLayout backButton;
    public final ImageView dismissIcon;
    /**
     * The dots arrive as the ivProgressFirst to ivProgressThird parameters, while the progress
     * bars arrive as progressTaskFirst to progressTaskThird.
     */
    public final RoundedImageView firstDot;
    public final RoundedImageView secondDot;
    public final RoundedImageView thirdDot;
    public final ImageView rewardArrowIcon;
    public final ImageView taskEndIcon;
    public final ContentLoadingProgressBar progressFirst;
    public final ContentLoadingProgressBar progressSecond;
    public final ContentLoadingProgressBar progressThird;
    public final TextView firstAwardText;
    public final TextView firstTimeText;
    public final TextView hintText;
    public final TextView secondAwardText;
    public final TextView secondTimeText;
    public final TextView thirdAwardText;
    public final TextView thirdTimeText;
    public final TextView titleText;

    /**
     * Most fields are stored under names that differ from their parameters. For example, btnMore
     * becomes welfareEntry, frameTask becomes backButton, ivDismiss becomes dismissIcon and tvHint
     * becomes hintText, so search by field name when tracing a view.
     */
    protected ReadTaskBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
            LinearLayout btnMore, ConstraintLayout consContent, FrameLayout root, FrameLayout frameTask,
            ImageView ivDismiss, RoundedImageView ivProgressFirst, RoundedImageView ivProgressSecond,
            RoundedImageView ivProgressThird, ImageView ivReadRewardArrow, ImageView ivReadTaskEnd,
            ContentLoadingProgressBar progressTaskFirst, ContentLoadingProgressBar progressTaskSecond,
            ContentLoadingProgressBar progressTaskThird, TextView tvFirstReadRewardAmount,
            TextView tvFirstReadRewardTime, TextView tvHint, TextView tvSecondReadRewardAmount,
            TextView tvSecondReadRewardTime, TextView tvThirdReadRewardAmount,
            TextView tvThirdReadRewardTime, TextView tvTitle) {
        super(bindingComponent, rootView, localFieldCount);
        this.welfareEntry = btnMore;
        this.contentBackground = consContent;
        this.root = root;
        this.backButton = frameTask;
        this.dismissIcon = ivDismiss;
        this.firstDot = ivProgressFirst;
        this.secondDot = ivProgressSecond;
        this.thirdDot = ivProgressThird;
        this.rewardArrowIcon = ivReadRewardArrow;
        this.taskEndIcon = ivReadTaskEnd;
        this.progressFirst = progressTaskFirst;
        this.progressSecond = progressTaskSecond;
        this.progressThird = progressTaskThird;
        this.firstAwardText = tvFirstReadRewardAmount;
        this.firstTimeText = tvFirstReadRewardTime;
        this.hintText = tvHint;
        this.secondAwardText = tvSecondReadRewardAmount;
        this.secondTimeText = tvSecondReadRewardTime;
        this.thirdAwardText = tvThirdReadRewardAmount;
        this.thirdTimeText = tvThirdReadRewardTime;
        this.titleText = tvTitle;
    }

    /**
     * With attachToRoot false, the view takes root's layout params but is not added to it. root
     * may be null when no parent is known yet.
     */
    public static ReadTaskBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.jalvarel_dialog_read_reward_explain, root, attachToRoot);
    }
}
