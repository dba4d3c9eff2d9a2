/*
 * Describes a downloadable chapter archive: chapter number, name, download URL, a CRC value, an
 * unzip code and an encrypt version. All are plain fields with getters and setters, and there is
 * no logic.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class ZipUrlBean implements ViewBean {
    private int chapter;
    /**
     * A long is wide enough to hold any unsigned 32-bit value without it turning negative.
     */
    private long crc;
    private String name;
    private String url;
    private String unzipCode;

    /**
     * Defaults to 0 until set.
     */
    private int encryptVersion;

    public int getChapter() {
        return chapter;
    }

    public long getCrc() {
        return crc;
    }

    public int getEncryptVersion() {
        return encryptVersion;
    }

    public String getName() {
        return name;
    }

    public String getUnzipCode() {
        return unzipCode;
    }

    public String getUrl() {
        return url;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public void setEncryptVersion(int encryptVersion) {
        this.encryptVersion = encryptVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnzipCode(String unzipCode) {
        this.unzipCode = unzipCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
