/*
 * Shows one Discover column with its first book in a large block (name and cover) and the
 * remaining books as a row of covers. Tapping any book opens that book's page, and the title bar
 * opens the column's list with read counts. setData decides the split between the block and the
 * row again on every call.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import app.binding.DiscoverSectionHotBinding;
import discover.adapter.DiscoverSpecialAdapter;
import image.ImageLoader;

/**
 * A "hot" column (layout type 1): its first book large, the others in a row of covers; "more"
 * opens the column's list with read counts.
 */
public class SectionHotView extends FrameLayout {

    public DiscoverSectionHotBinding binding;
    public DiscoverSpecialAdapter adapter;
    public DiscoverModel.Items column;

    public SectionHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DiscoverSectionHotBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new DiscoverSpecialAdapter();
        // A cover in the row opens its own book; the large block gets its listener in setData.
        adapter.setOnItemClickListener((position, book) -> SectionLinks.openBook(getContext(), book));
        binding.sectionView.setSpanCount(context, 1);
        binding.sectionView.setAdapter(adapter);
        // container is the title bar.
        binding.container.setOnClickListener(v -> SectionLinks.openColumn(getContext(), column, true));
    }

    /**
     * Until the first call, column is null, so a title-bar tap does nothing.
     */
    public void setData(DiscoverModel.Items column) {
        this.column = column;
        // moreText is the title (tv_title), subtitle the first book's name (tv_recommend_title).
        binding.moreText.setText(column.getName());
        List<DiscoverModel.Items.InnerItems> books = column.getBookInfoItems();
        // With no books the large block is hidden and the row emptied. Its name and cover keep
        // their old values, because the method returns before setting them.
        if (books == null || books.isEmpty()) {
            binding.list.setVisibility(View.GONE);
            adapter.setItems(new ArrayList<>());
            return;
        }
        DiscoverModel.Items.InnerItems first = books.get(0);
        binding.list.setVisibility(View.VISIBLE);
        binding.subtitle.setText(first.getBookName());
        ImageLoader.load(binding.cover, first.getCover());
        // This replaces the previous listener, so the block always opens the current first book.
        binding.list.setOnClickListener(v -> SectionLinks.openBook(getContext(), first));
        // Every book after the first: with 5 books, subList(1, 5) gives the row 4 covers, and with
        // 1 book, subList(1, 1) leaves it empty. The sublist is a view over the column's own list.
        adapter.setItems(books.subList(1, books.size()));
    }
}
