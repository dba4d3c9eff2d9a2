/*
 * Holds one catalogue entry of a book, with its id, chapter number, name, unlock prices, flags and
 * preview text, and lets it travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must stay in step: both handle the same thirteen values in the same
 * order, with the five booleans sent as single bytes. CREATOR routes all unparcelling through that
 * constructor. Getters and setters give plain access, except getName, which shortens long names
 * for display.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class CataloguesBean implements ViewBean, Parcelable {


    /**
     * 书籍信息
     */
    public int bookId;

    /**
     * 章节
     */
    public int chapter;

    /**
     * 章节名
     */
    public String name;


    /**
     * 是否免费
     */
    boolean isFree;

    /**
     * 是否选择
     */
    boolean isChecked;
    /**
     * 是否免费章节
     */
    boolean isFreeChapter;
    /**
     * 解锁所需的时光币数量
     */
    int needCoin;

    /**
     * 解锁所需的书券数量
     */
    int needBonus;

    /**
     * 需要通票的数量
     */
    int needPassCard;

    /**
     * 解锁类型
     */
    int unlockType;


    /**
     * 是否是折扣
     */
    boolean discount;


    /**
     * 是否只能通过时光币
     */
    boolean onlyCoin;


    /**
     * 预览内容
     */
    String previewContent;


    /**
     * The write order here is the wire format, and it puts needBonus before needCoin, unlike the
     * field order. Adding or moving a value means making the same change in the Parcel
     * constructor, or every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bookId);
        dest.writeInt(this.chapter);
        dest.writeString(this.name);
        dest.writeInt(this.needBonus);
        dest.writeInt(this.needCoin);
        dest.writeInt(this.needPassCard);
        dest.writeInt(this.unlockType);
        // Each boolean goes out as one byte, 1 for true and 0 for false, which matches the
        // readByte() != 0 checks on the reading side.
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFreeChapter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.discount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onlyCoin ? (byte) 1 : (byte) 0);
        dest.writeString(this.previewContent);
    }

    /**
     * Leaves every int at 0, every boolean false and both strings null, for code that fills the
     * fields afterwards.
     */
    public CataloguesBean() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them, and any nonzero byte
     * counts as true.
     */
    public CataloguesBean(Parcel in) {
        this.bookId = in.readInt();
        this.chapter = in.readInt();
        this.name = in.readString();
        this.needBonus = in.readInt();
        this.needCoin = in.readInt();
        this.needPassCard = in.readInt();
        this.unlockType = in.readInt();
        this.isFree = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.isFreeChapter = in.readByte() != 0;
        this.discount = in.readByte() != 0;
        this.onlyCoin = in.readByte() != 0;
        this.previewContent = in.readString();
    }

    /**
     * The Android framework uses this creator to rebuild single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<CataloguesBean> CREATOR = new Creator<CataloguesBean>() {
        @Override
        public CataloguesBean createFromParcel(Parcel source) {
            return new CataloguesBean(source);
        }

        @Override
        public CataloguesBean[] newArray(int size) {
            return new CataloguesBean[size];
        }
    };

    /**
     * Debug text only; discount and onlyCoin are not part of it.
     */
    @Override
    public String toString() {
        return "CataloguesBean{" + "bookId=" + bookId + ", chapter=" + chapter + ", name='" + name + '\'' + ", isFree=" + isFree + ", isChecked=" + isChecked + ", isFreeChapter=" + isFreeChapter + ", needBonus=" + needBonus + ", needCoin=" + needCoin + ", needPassCard=" + needPassCard + ", unlockType=" + unlockType + ", previewContent=" + previewContent + '}';
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    /**
     * Returns the first 40 characters plus "..." when the name is longer. A 45-character name
     * comes back as 40 characters and the ellipsis, 43 in all, while a 40-character name is
     * returned unchanged. The stored name is never altered. name must be set before this is
     * called, since length() runs on it directly.
     */
    public String getName() {
        return name.length() > 40 ? name.substring(0, 40) + "..." : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isFreeChapter() {
        return isFreeChapter;
    }

    public void setFreeChapter(boolean freeChapter) {
        isFreeChapter = freeChapter;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public int getNeedPassCard() {
        return needPassCard;
    }

    public void setNeedPassCard(int needPassCard) {
        this.needPassCard = needPassCard;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public boolean getDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public boolean getOnlyCoin() {
        return onlyCoin;
    }

    public void setOnlyCoin(boolean onlyCoin) {
        this.onlyCoin = onlyCoin;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
