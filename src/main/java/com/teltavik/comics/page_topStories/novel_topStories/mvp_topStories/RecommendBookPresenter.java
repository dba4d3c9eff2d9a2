/*
 * Declares a presenter with no requests, whose protected constructor passes a null view to
 * BasePresenterImp.
 */
package com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories;

import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;

import mvp.MvpView;

public class RecommendBookPresenter extends BasePresenterImp<MvpView> {
    protected RecommendBookPresenter() {
        super(null);
    }
}
