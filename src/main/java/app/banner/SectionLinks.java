package app.banner;

import android.content.Context;
import android.os.Bundle;

import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import app.discover.ColumnBookActivity;
import oret.BookDetailActivity;
import util.ActivityJumper;

/**
 * Where the Discover sections lead: a book opens its detail page, "more" the column's whole list.
 */
final class SectionLinks {

    private SectionLinks() {
    }

    static void openBook(Context context, DiscoverModel.Items.InnerItems book) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", book.getBookId());
        ActivityJumper.startActivityWithBundle(context, BookDetailActivity.class, bundle);
    }

    /**
     * showScan: the list shows each book's read count instead of its score.
     */
    static void openColumn(Context context, DiscoverModel.Items column, boolean showScan) {
        if (column == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", column.getName());
        bundle.putBoolean("is_show_scan", showScan);
        bundle.putInt("home_page_code", column.getHomepageCode());
        bundle.putInt("column_place_code", column.getPlaceCode());
        ActivityJumper.startActivityWithBundle(context, ColumnBookActivity.class, bundle);
    }
}
