/*
 * Binds books for the index section of the discover page with the single-layout base adapter. Each
 * row shows cover, name, intro, status, the category with a "#" in front, and the score with a
 * star icon.
 */
package discover.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

/**
 * 发现页面 Index 列表 的 适配器
 */
public class DiscoverIndexAdapter extends BaseQuickAdapter<DiscoverModel.Items.InnerItems, BaseViewHolder> {
    public DiscoverIndexAdapter() {
        // Every row inflates this one layout. The base adapter calls convert for each item.
        super(R.layout.jalvarel_item_discover_index_default);
    }

    @Override
    public void convert(BaseViewHolder helper, DiscoverModel.Items.InnerItems item) {
        // Looks up the row's views on every bind through the holder.
        ImageView cover = helper.getView(R.id.iv_cover);
        TextView name = helper.getView(R.id.tv_name);
        TextView intro = helper.getView(R.id.tv_intro);
        TextView state = helper.getView(R.id.tv_state);
        ImageView countIcon = helper.getView(R.id.iv_count);
        TextView count = helper.getView(R.id.tv_count);
        TextView types = helper.getView(R.id.tv_types);

        //设置文本的数据源
        name.setText(item.getBookName());
        intro.setText(item.getIntro());
        // A state of 0 shows "Completed". Any other value shows "Ongoing".
        String i_state = item.getState() == 0 ? "Completed" : "Ongoing";
        state.setText(i_state);
        types.setText(String.format("# %s", item.getCategory()));
        count.setText(item.getScore());

        //加载图标
        ImageLoader.loadResource(countIcon, "jalvarel_ic_star_score");

        //使用封装的 ImageLoader
        ImageLoader.load(cover, item.getCover());
    }
}
