/*
 * Builds the sections of the discover page as one list with several item types. Each column from
 * the server becomes a multi-item. Its layout type picks both the layout that is inflated and the
 * custom view that gets the column's details. setColumns turns the column data into items, and
 * convert routes each item to the matching section view.
 */
package discover.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverColumnMultiItem;

import app.banner.ClassifyTagView;
import app.banner.IndexDefaultView;
import app.banner.SectionHotView;
import app.banner.SectionSpecialView;

import java.util.ArrayList;
import java.util.List;

/**
 * <b><font color=#4CB28E>发现页面 字段行为 多类型： 参考区分自 BaseMultiItemQuickAdapter</font></b>
 */
public class DiscoverColumnAdapter extends BaseMultiItemQuickAdapter<DiscoverColumnMultiItem, BaseViewHolder> {

    /**
     * Starts with no data. It links layout types 1, 3, 4 and 5 to their section layouts. convert
     * handles the same four values.
     */
    public DiscoverColumnAdapter() {
        super(null);
        addItemType(1, R.layout.jalvarel_item_discover_section_hot_multi);
        addItemType(3, R.layout.jalvarel_item_discover_section_special_multi);
        addItemType(4, R.layout.jalvarel_item_discover_index_multi);
        addItemType(5, R.layout.jalvarel_item_discover_classify_tag_multi);
    }

    /**设置发现栏目数据*/
    public void setColumns(List<DiscoverModel.Items> columns) {
        List<DiscoverColumnMultiItem> list = new ArrayList<>(3);
        for (DiscoverModel.Items columnBean : columns) {
            int itemType = columnBean.getLayoutType();
            // Makes a new Items object and copies in only name, place code, column type, layout
            // type and homepage code. The section view receives these values.
            DiscoverModel.Items details = new DiscoverModel.Items();//字段：详情
            details.setName(columnBean.getName());
            details.setPlaceCode(columnBean.getPlaceCode());
            details.setColumnType(columnBean.getColumnType());
            details.setLayoutType(columnBean.getLayoutType());
            details.setHomepageCode(columnBean.getHomepageCode());

            list.add(new DiscoverColumnMultiItem(itemType, 1, details));
        }
        // Gives the new list to the base adapter, which replaces the old rows and redraws them.
        setList(list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DiscoverColumnMultiItem multiItem) {
        // Each case finds the view by an id that exists only in the layout linked to that type, so
        // the case must match the registration in the constructor.
        switch (multiItem.getItemType()) {
            case 1:
                SectionHotView hotView = baseViewHolder.getView(R.id.discover_section_hot_multi);
                hotView.setData(multiItem.getColumnDetails());
                break;
            case 3:
                SectionSpecialView specialView = baseViewHolder.getView(R.id.discover_section_special_multi);
                specialView.setData(multiItem.getColumnDetails());
                break;
            case 4:
                IndexDefaultView defaultView = baseViewHolder.getView(R.id.discover_index_default_multi);
                defaultView.setData(multiItem.getColumnDetails());
                break;
            case 5:
                ClassifyTagView tagView = baseViewHolder.getView(R.id.discover_classify_tag_multi);
                tagView.setData(multiItem.getColumnDetails());
                break;
        }
    }
}
