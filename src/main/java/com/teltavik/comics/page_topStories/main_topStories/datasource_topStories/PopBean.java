/*
 * Holds a list of items, each with a cmd string, a cover string and an integer style code, reached
 * through plain getters and setters. The class implements Parcelable with a CREATOR that builds
 * instances and arrays.
 */
package com.teltavik.comics.page_topStories.main_topStories.datasource_topStories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PopBean implements Parcelable {

	private List<ItemsBean> items;

	public PopBean(Parcel in) {
	}

	/**
	 * Parcel uses this factory to rebuild single instances through the Parcel constructor and to
	 * size arrays.
	 */
	public static final Creator<PopBean> CREATOR = new Creator<PopBean>() {
		@Override
		public PopBean createFromParcel(Parcel in) {
			return new PopBean(in);
		}

		@Override
		public PopBean[] newArray(int size) {
			return new PopBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	/**
	 * One item of the list, filled through its setters; none of its fields has a default beyond
	 * null and 0.
	 */
	public static class ItemsBean {

		private String cmd;
		private String cover;
		private int styleCode;

		public String getCmd() {
			return cmd;
		}

		public String getCover() {
			return cover;
		}

		public int getStyleCode() {
			return styleCode;
		}

		public void setCmd(String cmd) {
			this.cmd = cmd;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public void setStyleCode(int styleCode) {
			this.styleCode = styleCode;
		}
	}

	public List<ItemsBean> getItems() {
		return items;
	}

	public void setItems(List<ItemsBean> items) {
		this.items = items;
	}
}
