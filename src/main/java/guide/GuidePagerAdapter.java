/*
 * Inflates one guide page per PAGES entry when the pager asks for it and sets that page's picture.
 * It shows previous after the first page, next on all but the last page, and enter only on the
 * last. Each click is passed to the listener set through setOnGuideClickListener. The pager keeps
 * each page view as its own key object, so isViewFromObject compares identity and destroyItem
 * removes that same view.
 */
package guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.teltavik.comics.R;

/**
 * The first-use guide on the splash (WelcomeActivity): four pages, each with its picture and
 * previous/next buttons; the last page's enter button starts the app. The buttons only report
 * to the listener, which turns the pages.
 */
public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Array order is page order; getCount, the last-page test and the picture for each position
     * all follow it, so adding a drawable adds a page.
     */
    public static final int[] PAGES = {R.drawable.jalvarel_guide_page_1, R.drawable.jalvarel_guide_page_2,
            R.drawable.jalvarel_guide_page_3, R.drawable.jalvarel_guide_page_4};

    public interface OnGuideClickListener {
        void onNext(View v, int position);

        void onPrevious(View v, int position);

        void onEnter();
    }

    /**
     * May stay null; each click handler reads it at click time, so a listener set after pages were
     * built still gets their clicks.
     */
    public OnGuideClickListener listener;

    public void setOnGuideClickListener(OnGuideClickListener listener) {
        this.listener = listener;
    }

    public int getPageCount() {
        return PAGES.length;
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container once, just before it is
        // returned.
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.jalvarel_item_guide_page, container, false);
        ((ImageView) page.findViewById(R.id.iv_guide)).setImageResource(PAGES[position]);
        // With four pages, position 3 is last, so it hides next and shows enter; position 0 hides
        // previous.
        boolean last = position == PAGES.length - 1;
        View previous = page.findViewById(R.id.tv_guide_previous);
        View next = page.findViewById(R.id.tv_guide_next);
        View enter = page.findViewById(R.id.tv_guide_enter);
        // INVISIBLE rather than GONE keeps a hidden button's space, so the other buttons do not
        // move from page to page.
        previous.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        enter.setVisibility(last ? View.VISIBLE : View.INVISIBLE);
        previous.setOnClickListener(v -> {
            if (listener != null) listener.onPrevious(v, position);
        });
        next.setOnClickListener(v -> {
            if (listener != null) listener.onNext(v, position);
        });
        enter.setOnClickListener(v -> {
            if (listener != null) listener.onEnter();
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }
}
