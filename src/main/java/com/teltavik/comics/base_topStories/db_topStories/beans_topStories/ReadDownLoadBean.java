/*
 * Mutable holder with public fields for one book and chapter, plus an isFinish string and an
 * isUser int. toString prints all five fields under the label DownBookBean.
 */
package com.teltavik.comics.base_topStories.db_topStories.beans_topStories;

public class ReadDownLoadBean {
    public long id;
    //书籍Id
    public int bookId;
    //章节
    public int chapterId;
    /**
     * Stored as a String, not a boolean, so callers compare its text.
     */
    public String isFinish;
    public int isUser;

    @Override
    public String toString() {
        return "DownBookBean{" +
                "id=" + id +
                ", bookId=" + bookId +
                ", chapterId=" + chapterId +
                ", isFinish='" + isFinish + '\'' +
                ", isUser=" + isUser +
                '}';
    }
}
