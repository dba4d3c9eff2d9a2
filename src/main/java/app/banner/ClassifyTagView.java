package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;

import app.binding.DiscoverClassifyTagBinding;
import app.discover.ClassifyDetailActivity;
import app.discover.ClassifyTagActivity;
import discover.adapter.GenresAdapter;
import util.ActivityJumper;

/**
 * A genres column (layout type 5): two rows of genres; a genre opens its books, "more" the grid of
 * all genres.
 */
public class ClassifyTagView extends FrameLayout {

    public DiscoverClassifyTagBinding binding;
    public GenresAdapter adapter;
    public ArrayList<DiscoverModel.Items.GenresList> genres = new ArrayList<>();

    public ClassifyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DiscoverClassifyTagBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new GenresAdapter(false, R.layout.jalvarel_item_classify_tag);
        adapter.setOnItemClickListener(this::openGenre);
        binding.tags.setSpanCount(context, 2);
        binding.tags.setAdapter(adapter);
        // container is the title bar.
        binding.container.setOnClickListener(v -> openAllGenres());
    }

    public void setData(DiscoverModel.Items column) {
        // subtitle is the title (tv_title).
        binding.subtitle.setText(column.getName());
        genres = column.getGenresList() == null ? new ArrayList<>() : new ArrayList<>(column.getGenresList());
        adapter.setItems(genres);
    }

    /**
     * The genre detail screen with every genre as a tab, starting at the one tapped.
     */
    public void openGenre(int position, DiscoverModel.Items.GenresList genre) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("title", genre.getName());
        bundle.putParcelableArrayList("discover_classify_index", genres);
        ActivityJumper.startActivityWithBundle(getContext(), ClassifyDetailActivity.class, bundle);
    }

    public void openAllGenres() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("discover_classify_index", genres);
        ActivityJumper.startActivityWithBundle(getContext(), ClassifyTagActivity.class, bundle);
    }
}
