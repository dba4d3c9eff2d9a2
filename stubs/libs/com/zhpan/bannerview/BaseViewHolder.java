/*
 * Stand-in for BannerViewPager's BaseViewHolder (com.github.zhpanvip:bannerviewpager, not served
 * here): the holder of one banner page, which binds the page's item.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position, int pageSize);
}
