/*
 * Carries one genre tag (numeric cid and type, a cover string and a name) so it can pass between
 * Android components in a Parcel and serve as a ViewBean item. GenresTabPresenter receives a list
 * of these from the genre-tags request and hands it to its view.
 */
package com.teltavik.comics.page_topStories.genres_topStories.bean_topStories;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

public class GenresTagBean implements Parcelable, ViewBean {

    private int cid;
    private String cover;
    private String name;
    private int type;

    public GenresTagBean() {
    }


    /**
     * Writes cid, type, cover, name in that order, which is not the field declaration order. The
     * Parcel constructor must read in this same order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cid);
        dest.writeInt(this.type);
        dest.writeString(this.cover);
        dest.writeString(this.name);
    }

    public GenresTagBean(Parcel in) {
        this.cid = in.readInt();
        this.type = in.readInt();
        this.cover = in.readString();
        this.name = in.readString();
    }


    /**
     * Lets the platform rebuild instances and arrays from a Parcel, using the Parcel constructor
     * above.
     */
    public static final Creator<GenresTagBean> CREATOR = new Creator<GenresTagBean>() {
        @Override
        public GenresTagBean createFromParcel(Parcel source) {
            return new GenresTagBean(source);
        }

        @Override
        public GenresTagBean[] newArray(int size) {
            return new GenresTagBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
