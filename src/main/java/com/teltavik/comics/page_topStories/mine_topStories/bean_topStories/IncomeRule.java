/*
 * Parcelable holder for a list of income rows, each row giving income, consumed and proportion as
 * text. CREATOR builds instances through the Parcel constructor, so whatever writeToParcel writes,
 * that constructor must read back in the same order.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IncomeRule implements Parcelable {

    /**
     * items stays null until setItems is called.
     */
    private List<ItemsBean> items;

    public IncomeRule(Parcel in) {
    }

    /**
     * Android looks up CREATOR by name to rebuild an IncomeRule from a Parcel, and newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<IncomeRule> CREATOR = new Creator<IncomeRule>() {
        @Override
        public IncomeRule createFromParcel(Parcel in) {
            return new IncomeRule((in));
        }

        @Override
        public IncomeRule[] newArray(int size) {
            return new IncomeRule[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }


    /**
     * Rows keep all three values as Strings, so any arithmetic on them needs parsing first.
     */
    public static class ItemsBean {

        private String income;
        private String consumed;
        private String proportion;

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getConsumed() {
            return consumed;
        }

        public void setConsumed(String consumed) {
            this.consumed = consumed;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
