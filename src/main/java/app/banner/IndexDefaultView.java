/*
 * Shows one Discover column as a vertical list of its books. setData stores the column and fills
 * the adapter, a tapped row opens that book's detail page, and the title bar opens the column's
 * full list with scores rather than read counts.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;

import app.binding.DiscoverIndexBinding;
import discover.adapter.DiscoverIndexAdapter;

/**
 * A plain column (layout type 4): its books one under another; "more" opens the column's list.
 */
public class IndexDefaultView extends FrameLayout {

    public DiscoverIndexBinding binding;
    public DiscoverIndexAdapter adapter;
    public DiscoverModel.Items column;

    public IndexDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DiscoverIndexBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new DiscoverIndexAdapter();
        // The book is looked up in the adapter at tap time, so it always follows the latest
        // setData.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> SectionLinks.openBook(getContext(), adapter.getItem(position)));
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        // The list does not scroll by itself; it moves with the page around it.
        binding.list.setNestedScrollingEnabled(false);
        binding.list.setAdapter(adapter);
        // container is the title bar.
        binding.container.setOnClickListener(v -> SectionLinks.openColumn(getContext(), column, false));
    }

    /**
     * Until the first call, column is null and a title-bar tap opens nothing, because openColumn
     * returns on a null column.
     */
    public void setData(DiscoverModel.Items column) {
        this.column = column;
        // subtitle is the title (tv_title).
        binding.subtitle.setText(column.getName());
        // A null book list shows as an empty list.
        adapter.setList(column.getBookInfoItems() == null ? new ArrayList<>() : column.getBookInfoItems());
    }
}
