/*
 * Turns the banner recycler into a looping, auto-advancing carousel that treats the first and last
 * adapter items as extras. An item-selected listener jumps from the first item to the
 * second-to-last and from the last item to the second; otherwise it tells the indicator the real
 * index. A runnable posted every 2000 ms advances one item unless the user is touching the view.
 * Posting is tied to window attach and detach, and setIndicator sizes the indicator from the
 * adapter count minus the two extras.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class LoopBannerRecyclerView extends BannerRecyclerView {

    public boolean touching;
    public BannerIndicatorView indicator;

    public LoopBannerRecyclerView(Context context) {
        this(context, null);
    }

    public LoopBannerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopBannerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAutoLoop();
    }

    /**
     * 监听无限循环的位置变化
     */
    private void onLoopPageSelected(int position) {
        RecyclerView.Adapter adapter = getAdapter();
        // Fewer than 3 items leave no real item between the two ends, so nothing happens. With 5
        // items the real ones sit at 1..3: landing on 4 jumps to 1, landing on 0 jumps to 3, and
        // landing on 2 shows indicator cell 1.
        if (adapter == null || adapter.getItemCount() < 3) return;
        if (position == 0) {
            scrollToPosition(adapter.getItemCount() - 2);
        } else if (position == adapter.getItemCount() - 1) {
            scrollToPosition(1);
        } else {
            if(indicator!=null){
                indicator.setCurrentPosition(position - 1);
            }
        }
    }

    /**
     * 判断是否正在被触摸
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flag pauses auto-advance while a finger is down; up or cancel clears it.
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps just one pending runnable, since the constructor has already posted
        // one.
        this.removeCallbacks(autoScrollRunnable);
        this.postDelayed(autoScrollRunnable, 2000);
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.removeCallbacks(autoScrollRunnable);
    }

    public void setIndicator(BannerIndicatorView indicator) {
        if (indicator != null) {
            this.indicator = indicator;
            // The adapter must be set beforehand because its count is read directly; the two end
            // items are excluded from the cell count.
            this.indicator.setCellCount(getAdapter().getItemCount() - 2);
            this.indicator.setCurrentPosition(getSelectedPos() - 1);
        }
    }

    public final Runnable autoScrollRunnable = new Runnable() {
        @Override public void run() {
            // Clearing pending copies before reposting keeps a single timer running, and the
            // repost happens even while touching so that advancing resumes afterwards.
            removeCallbacks(autoScrollRunnable);
            if (!touching && getAdapter() != null) {
                int current = getSelectedPos();
                // Never advances past the last item; reaching it makes the selection listener jump
                // back to position 1.
                if (current < getAdapter().getItemCount() - 1) {
                    smoothScrollToPosition(current + 1);
                }
            }
            postDelayed(autoScrollRunnable, 2000);
        }
    };

    public void setupAutoLoop() {
        this.postDelayed(autoScrollRunnable,2000);
        setOnItemSelectedListener(position -> onLoopPageSelected(position));
    }
}
