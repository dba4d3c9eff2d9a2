/*
 * Builds the list of reading-page backgrounds, made of fixed local color entries and background
 * images fetched from the server, and reports the list to a single registered listener.
 * loadBackgrounds clears the shared list and refills the local entries at once, then requests the
 * images. On a successful response each image is inserted into that same list and preloaded
 * through Glide, and then the listener is called. The hex helpers map a color entry's id to a
 * color string that agrees with the values used when the entries were built.
 */
package com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiServiceHolder;

import scheduler.MainScheduler;

/**
 * 背景仓库
 */
public class PageBackgroundRepository {
    public static final PageBackgroundRepository instance = new PageBackgroundRepository();
    /**
     * The listener receives this same list object, so later clears and inserts change what the
     * listener holds.
     */
    public final List<BookBackgroundBean> backgrounds = new ArrayList<>();
    public BackgroundsListener listener;

    public static PageBackgroundRepository getInstance() {
        return instance;
    }

    /**
     * Only response code 0 is handled; any other code leaves just the local entries and the
     * listener is not called.
     */
    private void onBackgroundsResponse(HttpResponse response) throws Exception {
        if (response.getCode() == 0) {
             List<BookBackgroundBean.BackgroundImage> images = (List<BookBackgroundBean.BackgroundImage>) response.getData();
            new StringBuilder().append("init: 获取背景图片").append(images.size());
            //0是夜间模式，1是正常模式
            //添加网络图片
            for (BookBackgroundBean.BackgroundImage image : images) {
                // Each image goes in at index 2, right after the night and default entries, so
                // images land ahead of the color entries in reverse of response order: images A
                // then B give night, default, B, A, then ids 3 to 7. Index 2 is valid only because
                // initBackgroundList has already added its entries.
                backgrounds.add(2, new BookBackgroundBean(image, null, BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE));
                Glide.with(Utils.getApp()).load(image.getBgImg()).preload();
                Glide.with(Utils.getApp()).load(image.getBgImg()).preload();
            }
            if (listener != null) listener.onBackgroundsLoaded(backgrounds);
        }
    }

    public static void onLoadError(Throwable error) throws Exception {

    }

    public void loadBackgrounds() {
        backgrounds.clear();
        initBackgroundList();    //获取内置背景图，和内置的颜色信息
        ApiServiceHolder.getInstance()
                .getService()
                .fetchBackgroundImages()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(this::onBackgroundsResponse, PageBackgroundRepository::onLoadError);
    }

    /**
     * Order matters: index 0 is the night entry (id 1) and index 1 the default entry (id 2),
     * matching the comment above about 0 and 1, then ids 3 to 7 follow.
     */
    public final void initBackgroundList() {
        //夜间模式
        backgrounds.add(createNightBackground());
        //默认背景
        backgrounds.add(createDefaultBackground());
        //自带的背景色
        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(3, 0, "#D7BB9B", R.color.jalvarel_book_page_bg_5, R.color.jalvarel_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_1), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(4, 0, "#E8DABE", R.color.jalvarel_book_page_bg_1, R.color.jalvarel_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_1), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(5, 0, "#E8CFCC", R.color.jalvarel_book_page_bg_2, R.color.jalvarel_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_2), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(6, 0, "#D6DECE", R.color.jalvarel_book_page_bg_3, R.color.jalvarel_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_3), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
        backgrounds.add(new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(7, 0, "#CADDE0", R.color.jalvarel_book_page_bg_4, R.color.jalvarel_book_page_font, 1, BookBackgroundBean.PageStyleType.BG_4), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR));
    }

    //创建默认背景
    public BookBackgroundBean createDefaultBackground() {
        return new BookBackgroundBean(null, new BookBackgroundBean.BackgroundColor(2, 0, "#F5F5F5", R.color.jalvarel_book_page_bg, R.color.jalvarel_book_page_font,1, BookBackgroundBean.PageStyleType.BG_0), BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR);
    }

    //背景色的色值
    public String getBackgroundColorHex(BookBackgroundBean.BackgroundColor backgroundColor) {
        // Returns "#888888" only for the night entry (id 1); null and every other id give
        // "#00000A".
        String color = "#00000A";
        try {
            if (backgroundColor == null) return color;
            if (backgroundColor.getId() == 1) {
                color = "#888888";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    //背景色的色值
    public String getThemeColorHex(BookBackgroundBean.BackgroundColor backgroundColor) {
        // Ids 3 to 7 return the same hex strings they were built with in initBackgroundList. Id 1
        // gets its own value because the night entry is built with an empty hex. Id 2, null and
        // unknown ids fall back to this default, which equals the default entry's hex.
        String color = "#F5F5F5";    //默认背景色
        try {
            if (backgroundColor == null) return color;
            switch (backgroundColor.getId()) {
                case 1:
                    color = "#141414";
                    break;
                case 3:
                    color = "#D7BB9B";
                    break;
                case 4:
                    color = "#E8DABE";
                    break;
                case 5:
                    color = "#E8CFCC";
                    break;
                case 6:
                    color = "#D6DECE";
                    break;
                case 7:
                    color = "#CADDE0";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    //创建夜间模式
    public BookBackgroundBean createNightBackground() {
        // Unlike the color entries it carries an icon drawable, an empty hex string and night
        // resource colors, and it passes 0 where the others pass 1 as the sixth argument.
        return new BookBackgroundBean(
                null,
                new BookBackgroundBean.BackgroundColor(
                        1,
                        R.drawable.jalvarel_ic_page_style_night,
                        "",
                        R.color.jalvarel_book_page_bg_night,
                        R.color.jalvarel_book_page_font_night,
                        0,
                        BookBackgroundBean.PageStyleType.BG_NIGHT
                ),
                BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR
        );
    }

    /**
     * Only one listener is kept, and setting a new one replaces the old; removeListener clears it
     * so the singleton no longer references the caller.
     */
    public void setListener(BackgroundsListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    public interface BackgroundsListener {
        void onBackgroundsLoaded(List<BookBackgroundBean> backgrounds);
    }
}
