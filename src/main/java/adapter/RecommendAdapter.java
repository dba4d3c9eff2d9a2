/*
 * A node adapter with two providers: CoverProvider for view type 0 and ContinueReadingProvider.
 * getItemType gives 0 to each RootRecommendBean and 1 to any other node. setData hands the books
 * to setList, and a tap on a cover expands or collapses that node in the list.
 */
package adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.RootRecommendBean;

import java.util.List;

import app.jalvarel.ContinueReadingProvider;
import image.ImageLoader;

/**
 * The continue-reading card's row: each book's cover (RootRecommendBean, type 0) and, while the
 * cover is expanded, its title and read-now button (SecondRecommendBean, ContinueReadingProvider).
 */
public class RecommendAdapter extends BaseNodeAdapter {

    public RecommendAdapter() {
        addNodeProvider(new CoverProvider());
        addNodeProvider(new ContinueReadingProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Any node that is not a RootRecommendBean, such as an expanded cover's child, gets type
        // 1.
        return data.get(position) instanceof RootRecommendBean ? 0 : 1;
    }

    public void setData(List<RootRecommendBean> books) {
        setList(books);
    }

    /** A book's cover; a tap shows or hides the book's row beside it. */
    public static class CoverProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.jalvarel_view_item_recommend_left;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode data) {
            ImageLoader.loadImage(helper.getView(R.id.iv_book_cover), ((RootRecommendBean) data).getCover(),
                    "jalvarel_bg_main_popu_default");
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            // Toggles the node at position, so its child nodes are inserted after it or removed.
            getAdapter().expandOrCollapse(position, true, true, null);
        }
    }
}
