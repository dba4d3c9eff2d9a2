/*
 * Wraps another RecyclerView adapter and, while showLoadMore is true, adds one footer row inflated
 * from a fixed end layout. Count, view type, holder creation and binding all go to the wrapped
 * adapter, except at that last position, so wrapped items keep their own indices.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 加载更多标识
    private static final int TYPE_LOAD_MORE = 1001;

    // 原始适配器
    public RecyclerView.Adapter wrappedAdapter;

    // 是否显示加载更多
    public boolean showLoadMore;

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        wrappedAdapter = adapter;
    }

    // 设置是否显示加载更多
    public void setShowLoadMore(boolean show) {
        showLoadMore = show;
    }

    // +1 位置给加载更多条目
    @Override
    public int getItemCount() {
        int count = wrappedAdapter.getItemCount();
        return showLoadMore ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 wrapped items and showLoadMore true, getItemCount is 11 and position 10 is the
        // footer, while positions 0 to 9 go to the wrapped adapter.
        if (showLoadMore && position == getItemCount() - 1) {
            return TYPE_LOAD_MORE;
        }
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A wrapped view type equal to 1001 would also get the footer layout here.
        if (viewType == TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.jalvarel_layout_common_recycler_end, parent, false);
            return new LoadMoreViewHolder(view);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position is never passed to the wrapped adapter, which has no item there.
        if (getItemViewType(position) != TYPE_LOAD_MORE) {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
