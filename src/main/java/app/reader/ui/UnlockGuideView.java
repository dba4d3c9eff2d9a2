/*
 * Inflates a guide layout into itself, makes itself a vertical, centred LinearLayout with a
 * background colour from a resource, and loads five images by resource name. Any touch release
 * hides the view by setting it GONE, which also removes a posted hideRunnable. Detaching the view
 * removes that runnable as well.
 */
package app.reader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltavik.comics.R;

import image.ImageLoader;

public class UnlockGuideView extends LinearLayout {

    public UnlockGuideView(Context context) {
        super(context);
        initView(context);
    }

    public UnlockGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnlockGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly; all three constructors
     * call this method.
     */
    public final void initView(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.jalvarel_layout_unlock_guide_view, this);
        setBackgroundColor(getResources().getColor(R.color.jalvarel_transparent_70));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        ImageView ivUnlockPopArrow = rootView.findViewById(R.id.iv_unlock_pop_arrow);
        ImageView ivOption1 = rootView.findViewById(R.id.iv_option_1);
        ImageView ivOption2 = rootView.findViewById(R.id.iv_option_2);
        ImageView ivOption3 = rootView.findViewById(R.id.iv_option_3);
        ImageView ivOptionNoAd = rootView.findViewById(R.id.iv_option_no_ad);

        ImageLoader.setImageByName(ivUnlockPopArrow, "jalvarel_ic_unlock_pop_arrow");
        ImageLoader.setImageByName(ivOption1, "jalvarel_ic_unlock_option1");
        ImageLoader.setImageByName(ivOption2, "jalvarel_ic_unlock_option2");
        ImageLoader.setImageByName(ivOption3, "jalvarel_ic_unlock_option3");
        ImageLoader.setImageByName(ivOptionNoAd, "jalvarel_ic_unlock_option_no_ad");
    }

    /**
     * Public so it can be posted and removed on this view's handler; it only hides the view.
     */
    public Runnable hideRunnable = () -> hide();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing it here stops a pending hide from running after the view has left the window.
        removeCallbacks(hideRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed because true is returned for all actions, but only ACTION_UP
        // hides the view.
        if(MotionEvent.ACTION_UP == event.getAction()){
            removeCallbacks(hideRunnable);
            hide();
        }
        return true;
    }

    /**
     * GONE also frees the view's layout space.
     */
    private void hide(){
        setVisibility(GONE);

    }
}
