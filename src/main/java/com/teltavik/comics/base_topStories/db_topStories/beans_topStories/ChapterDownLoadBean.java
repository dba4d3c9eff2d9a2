/*
 * Mutable holder with public fields for one chapter download: book and chapter numbers, source
 * url, unzip code, crc value, name and encryption version. toString prints every field except
 * encryptVersion.
 */
package com.teltavik.comics.base_topStories.db_topStories.beans_topStories;

/**
 * Description: 用于文件下载
 */
public class ChapterDownLoadBean {
    public long id;
    public int bookId;
    public String url;
    public String unzipCode;
    public int chapter;
    public long crc;
    public String name;
    public int encryptVersion;

    @Override
    public String toString() {
        return "ChapterDownLoadBean{" +
                "id=" + id +
                ", bookId=" + bookId +
                ", url='" + url + '\'' +
                ", unzipCode='" + unzipCode + '\'' +
                ", chapter=" + chapter +
                ", name='" + name + '\'' +
                ", crc=" + crc +
                '}';
    }
}
