package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import app.binding.DiscoverSectionSpecialBinding;
import discover.adapter.DiscoverSpecialAdapter;
import image.ImageLoader;

/**
 * A "special" column (layout type 3): a row of covers that snap into place, with the details of
 * the book in front below it.
 */
public class SectionSpecialView extends FrameLayout {

    public DiscoverSectionSpecialBinding binding;
    public DiscoverSpecialAdapter adapter;
    public DiscoverModel.Items column;

    public SectionSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DiscoverSectionSpecialBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new DiscoverSpecialAdapter();
        adapter.setOnItemClickListener((position, book) -> SectionLinks.openBook(getContext(), book));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnItemSelectedListener(this::showBook);
        // rootLayout is the title bar.
        binding.rootLayout.setOnClickListener(v -> SectionLinks.openColumn(getContext(), column, false));
    }

    public void setData(DiscoverModel.Items column) {
        this.column = column;
        // nameText is the title (tv_title).
        binding.nameText.setText(column.getName());
        List<DiscoverModel.Items.InnerItems> books = column.getBookInfoItems();
        adapter.setItems(books == null ? new ArrayList<>() : books);
        showBook(0);
    }

    /**
     * The details of the book at position: introText is tv_name, moreText tv_intro, titleText
     * tv_count (the score, by backImage, the star), stateText tv_state, typesText tv_types.
     */
    public void showBook(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        DiscoverModel.Items.InnerItems book = adapter.items.get(position);
        binding.introText.setText(book.getBookName());
        binding.moreText.setText(book.getIntro());
        binding.titleText.setText(book.getScore());
        ImageLoader.load(binding.backImage, "jalvarel_ic_star_score");
        binding.stateText.setText(book.getStateName());
        binding.typesText.setText(String.format("# %s", book.getCategory()));
    }
}
