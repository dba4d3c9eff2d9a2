/*
 * Top-level expandable node in a BaseNode tree from the adapter library, holding a book id, a
 * recommend flag and a cover. Its children are the secondRecommendBeanData list, which
 * getChildNode returns directly, so setting that list is what gives the node its children.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

public class RootRecommendBean extends BaseExpandNode {
    /**
     * 书籍信息
     */
    private int bookId;

    /**
     * 推荐
     */
    private boolean isRecommend;

    /**
     * 书籍封面
     */
    private String cover;


    /**
     * getChildNode returns this same list object, so changing the list changes the node's
     * children.
     */
    private List<BaseNode> secondRecommendBeanData;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public List<BaseNode> getSecondRecommendBeanData() {
        return secondRecommendBeanData;
    }

    public void setSecondRecommendBeanData(List<BaseNode> secondRecommendBeanData) {
        this.secondRecommendBeanData = secondRecommendBeanData;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return secondRecommendBeanData;
    }
}
