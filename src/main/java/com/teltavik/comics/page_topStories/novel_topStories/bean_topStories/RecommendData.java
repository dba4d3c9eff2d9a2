/*
 * Carries a list of recommended books, with both the wrapper and each RecommendItems entry marked
 * Parcelable. RecommendItems writes its eight values in a fixed order and reads them back in that
 * same order through its Parcel constructor, which its CREATOR calls. The outer class has only a
 * Parcel constructor and is built through its own CREATOR.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendData implements Parcelable {

    /**
     * Null until setItems is called.
     */
    private List<RecommendItems> items;

    public List<RecommendItems> getItems() {
        return items;
    }

    public void setItems(List<RecommendItems> items) {
        this.items = items;
    }

    /**
     * Returns 0 because no file descriptors are involved; RecommendItems does the same below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public RecommendData(Parcel in) {
    }

    /**
     * Framework creator for the outer class; it passes the Parcel to the constructor above.
     */
    public static final Creator<RecommendData> CREATOR = new Creator<RecommendData>() {
        @Override
        public RecommendData createFromParcel(Parcel source) {
            return new RecommendData(source);
        }

        @Override
        public RecommendData[] newArray(int size) {
            return new RecommendData[size];
        }
    };

    /**
     * One recommended book. Its only constructor takes a Parcel, so any code calling new must
     * supply one.
     */
    public static class RecommendItems implements Parcelable {

        private int bookId;
        private String bookName;
        private String cover;
        private String intro;
        private String nowReadCount;
        private String score;
        /**
         * state holds a numeric code and stateName holds text. Each is set on its own, and nothing
         * here keeps the two consistent.
         */
        private int state;
        private String stateName;

        /**
         * Reads in the order writeToParcel writes: bookId, bookName, cover, intro, nowReadCount,
         * score, state, stateName. Inserting a field in one place but not the other shifts every
         * later read.
         */
        public RecommendItems(Parcel parcel) {
            bookId = parcel.readInt();
            bookName = parcel.readString();
            cover = parcel.readString();
            intro = parcel.readString();
            nowReadCount = parcel.readString();
            score = parcel.readString();
            state = parcel.readInt();
            stateName = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(bookId);
            dest.writeString(bookName);
            dest.writeString(cover);
            dest.writeString(intro);
            dest.writeString(nowReadCount);
            dest.writeString(score);
            dest.writeInt(state);
            dest.writeString(stateName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds items, and arrays of items, from a Parcel through the constructor above.
         */
        public static final Creator<RecommendItems> CREATOR = new Creator<RecommendItems>() {
            @Override
            public RecommendItems createFromParcel(Parcel parcel) {
                return new RecommendItems(parcel);
            }

            @Override
            public RecommendItems[] newArray(int i) {
                return new RecommendItems[i];
            }
        };

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getNowReadCount() {
            return nowReadCount;
        }

        public String getScore() {
            return score;
        }

        public int getState() {
            return state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNowReadCount(String nowReadCount) {
            this.nowReadCount = nowReadCount;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }
    }
}
