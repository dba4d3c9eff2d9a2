/*
 * Turns a list of genres into their names and hands these, with the click listener, to
 * DiscoverTabAdapter, which does all of the tab work.
 */
package discover.adapter;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TabClickListener;

/**
 * The genre detail screen's tabs: one title per genre, as the Discover tabs show theirs.
 */
public class CategoryNavigatorAdapter extends DiscoverTabAdapter {

    public CategoryNavigatorAdapter(List<DiscoverModel.Items.GenresList> categories, TabClickListener tabListener) {
        super(names(categories), tabListener);
    }

    /**
     * Static because it runs inside the super call; names keep the genres' order, so tab index i
     * matches categories.get(i).
     */
    private static List<String> names(List<DiscoverModel.Items.GenresList> categories) {
        List<String> names = new ArrayList<>();
        for (DiscoverModel.Items.GenresList category : categories) {
            names.add(category.getName());
        }
        return names;
    }
}
