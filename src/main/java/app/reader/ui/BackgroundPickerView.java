/*
 * Shows a horizontal picker of page backgrounds for the reader. init inflates the layout, attaches
 * a BookBackgroundAdapter to a horizontal list, registers the adapter as the shared repository's
 * listener and asks the repository to load backgrounds, so the list fills when the repository
 * calls back. A tap marks the item selected, hands the chosen bean to NightModeManager and then
 * notifies the optional page-style listener. Detaching from the window removes the repository
 * listener.
 */
package app.reader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.binding.BookPageStyleSelectorBinding;
import app.jalvarel.BookBackgroundAdapter;
import theme.NightModeManager;

public class BackgroundPickerView extends FrameLayout {

    public BookPageStyleSelectorBinding binding;
    public BookBackgroundAdapter adapter;
    public OnPageStyleChangeListener pageStyleListener;

    public BackgroundPickerView(Context context) {
        super(context);
        init(context);
    }

    public BackgroundPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BackgroundPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The listener is registered before loadBackgrounds so that
     * any results the load delivers reach the adapter.
     */
    public final void init(Context context) {
        binding = BookPageStyleSelectorBinding.inflate(
                LayoutInflater.from(context), this, true);

        binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        adapter = new BookBackgroundAdapter();
        binding.list.setAdapter(adapter);
        binding.list.setItemAnimator(new DefaultItemAnimator());
        // Zero change duration makes item updates such as a new selection redraw at once instead
        // of cross-fading.
        binding.list.getItemAnimator().setChangeDuration(0L);

        adapter.setOnItemClickListener((a, v, position) -> onItemClick(a, v, position));

        // Listen for background updates
        PageBackgroundRepository.getInstance().setListener(adapter::setBackgrounds);

        // Load the available backgrounds
        PageBackgroundRepository.getInstance().loadBackgrounds();
    }

    /**
     * Redraws the items from the data the adapter already holds, without asking the repository to
     * load again.
     */
    public void reload() {
        if (adapter != null) {
            adapter.updateData(adapter.getData(), true);
        }
    }

    /**
     * Selection is updated before the bean is applied, and the page-style listener fires last, so
     * it runs after NightModeManager already holds the new background.
     */
    private void onItemClick(BaseQuickAdapter a, View v, int position) {
        adapter.setSelectedPosition(position);
        BookBackgroundBean selected = adapter.getItem(position);
        NightModeManager.getInstance().setBookBackground(selected);
        if (pageStyleListener != null) {
            pageStyleListener.onPageStyleChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The repository is a shared instance, so clearing its listener stops it from calling into
        // this detached view's adapter.
        PageBackgroundRepository.getInstance().removeListener();
    }

    public void setOnPageStyleChangeListener(OnPageStyleChangeListener listener) {
        this.pageStyleListener = listener;
    }

    public interface OnPageStyleChangeListener {
        void onPageStyleChanged();
    }
}
