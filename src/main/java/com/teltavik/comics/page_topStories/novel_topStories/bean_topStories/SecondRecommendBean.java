/*
 * Leaf node for the same tree as RootRecommendBean, carrying one recommended book's details. These
 * are its name, chapter, state code and name, intro, read count, score, reading percent and
 * progress, library and recommend flags, and type labels. getChildNode returns null, so the node
 * has no children of its own. Every other member is a plain getter or setter.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class SecondRecommendBean extends BaseNode {

    private int bookId;
    private String bookName;
    private int chapter;
    private String stateName;
    private String intro;
    /**
     * The read count and the score are strings, so callers format or parse them as they need.
     */
    private String nowReadCount;
    private String score;
    private int state;
    /**
     * percent is a double and progress is an int. Each is set on its own, and nothing here derives
     * one from the other.
     */
    private double percent;
    private int progress;
    private boolean onLibrary;
    private boolean isRecommend;
    /**
     * Null until set, like every other reference field in this class.
     */
    private List<String> types;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public void setNowReadCount(String nowReadCount) {
        this.nowReadCount = nowReadCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isOnLibrary() {
        return onLibrary;
    }

    public void setOnLibrary(boolean onLibrary) {
        this.onLibrary = onLibrary;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }


    /**
     * Returning null marks this node as a leaf with nothing to expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
