/*
 * Holds two lists, catalogue statuses and catalogues, so they can be handed around as a ViewBean
 * and through the Parcelable contract with its CREATOR.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

import java.util.List;

public class BookDetailCataloguesBean implements Parcelable, ViewBean {
    private List<CatalogueStatusVOSBean> catalogueStatusS;
    private List<CataloguesBean> catalogues;

    public List<CatalogueStatusVOSBean> getCatalogueStatusS() {
        return catalogueStatusS;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public void setCatalogueStatusS(List<CatalogueStatusVOSBean> catalogueStatusS) {
        this.catalogueStatusS = catalogueStatusS;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }


    @Override
    public String toString() {
        // Joins both lists using their own toString; a null list prints as "null".
        return "BookDetailCatalogues{" + "catalogueStatusS=" + catalogueStatusS + ", catalogues=" + catalogues + '}';
    }

    public BookDetailCataloguesBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are reported.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances through the Parcel constructor.
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<BookDetailCataloguesBean> CREATOR = new Creator<BookDetailCataloguesBean>() {
        @Override
        public BookDetailCataloguesBean createFromParcel(Parcel in) {
            return new BookDetailCataloguesBean(in);
        }

        @Override
        public BookDetailCataloguesBean[] newArray(int size) {
            return new BookDetailCataloguesBean[size];
        }
    };
}
