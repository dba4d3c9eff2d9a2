/*
 * Stand-in for the zhpan indicator's IIndicator (com.github.zhpanvip:bannerviewpager, not served
 * here): what a banner tells its indicator.
 */
package com.zhpan.indicator.base;

public interface IIndicator {

    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
