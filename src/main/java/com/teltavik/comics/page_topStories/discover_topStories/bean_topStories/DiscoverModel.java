/*
 * Holds the discover page response and the column data built from it. The top level carries
 * banners, the current homepage name, the homepages the page can switch between, and columnList.
 * Each Items entry is one column, identified by homepageCode and placeCode. A column has a layout
 * type and content lists for books (InnerItems), topics (TopIcList) and genres (GenresList). The
 * same Items type is reused as the detail reply for one column and as a page of books, where
 * offset and the last book's bookId drive paging. Of these types only GenresList implements
 * Parcelable.
 */
package com.teltavik.comics.page_topStories.discover_topStories.bean_topStories;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

import java.util.List;

/**
 * 发现页内容
 */
public class DiscoverModel implements ViewBean {


    /**
     * banners
     */
    private List<DiscoverBannerBean> banners;

    /**
     * Name of the homepage this response belongs to. homepageNameList holds the entries the page
     * can switch between, each a DiscoverTabNameBean with its own code.
     */
    private String homepageName;
    private List<DiscoverTabNameBean> homepageNameList;
    /**
     * Column summaries. BaseDiscoverPresenter treats a null or empty list as a load failure;
     * otherwise it fetches each column's details by that column's homepageCode and placeCode.
     */
    private List<Items> columnList;


    public List<DiscoverBannerBean> getBanners() {
        return banners;
    }

    public List<Items> getColumnList() {
        return columnList;
    }

    public String getHomepageName() {
        return homepageName;
    }

    public List<DiscoverTabNameBean> getHomepageNameList() {
        return homepageNameList;
    }

    public void setBanners(List<DiscoverBannerBean> banners) {
        this.banners = banners;
    }

    public void setColumnList(List<Items> columnList) {
        this.columnList = columnList;
    }

    public void setHomepageName(String homepageName) {
        this.homepageName = homepageName;
    }

    public void setHomepageNameList(List<DiscoverTabNameBean> homepageNameList) {
        this.homepageNameList = homepageNameList;
    }


    /**
     * One column of the page. The same type serves as an entry in columnList, as the detail reply
     * for one column, and as a page of books in DiscoverListPresenter.
     */
    public final static class Items {


        private String name; // 栏目名字
        /**
         * homepageCode and placeCode are what fetchColumnDetails uses to look the column up. Both
         * are boxed, so an absent value stays null and is passed on as null.
         */
        private Integer homepageCode; // 首页code
        private Integer placeCode; // 位置code
        /**
         * columnType and layoutType are primitive ints, so an unset value reads as 0 rather than
         * null.
         */
        private int columnType; // 栏目类型
        /**
         * Paging position returned with a page of books. DiscoverListPresenter stores it as is and
         * sends String.valueOf of it on the next loadMore, e.g. 30.0 becomes "30.0"; while it is
         * null, an empty string is sent instead.
         */
        private Double offset;

        // 栏目布局类型
        private int layoutType;
        /**
         * Banners inside a column, read and written through getBannerBeans and setBannerBeans, not
         * getBanners as on the top-level model.
         */
        private List<DiscoverBannerBean> banners;

        // 栏目-图书列表
        private List<InnerItems> bookInfoItems;

        // 栏目-热门话题
        private List<TopIcList> topicList;

        // 栏目-人气分类
        private List<GenresList> genresList;

        /**
         * One book in a column. Both list presenters cast list entries to this type and take the
         * last entry's bookId as the cursor for the next page.
         */
        public static final class InnerItems {

            private String authorName; // 作者
            /**
             * Boxed, but both list presenters unbox it into an int lastBookId, so a null bookId on
             * the last book of a page throws a NullPointerException there.
             */
            private Integer bookId;
            private String bookName;
            private String category;
            private String cover;
            private Long freeExpireAt;
            /**
             * Counts and score are kept as strings, so this model does no numeric parsing.
             */
            private String hotCount;
            private String intro;
            private String nowReadCount;
            /**
             * Primitive, so it is false when absent; it is read through getOnLibrary rather than
             * an is-prefixed getter.
             */
            private boolean onLibrary; // 是否收藏
            private String score;
            /**
             * state is a boxed code with stateName as separate text; nothing here keeps the two in
             * step.
             */
            private Integer state;
            private String stateName;
            private Integer type;
            private List<String> types;
            private String watchCount;

            public String getAuthorName() {
                return authorName;
            }

            public Integer getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getCategory() {
                return category;
            }

            public String getCover() {
                return cover;
            }

            public Long getFreeExpireAt() {
                return freeExpireAt;
            }

            public String getHotCount() {
                return hotCount;
            }

            public String getIntro() {
                return intro;
            }

            public String getNowReadCount() {
                return nowReadCount;
            }

            public boolean getOnLibrary() {
                return onLibrary;
            }

            public String getScore() {
                return score;
            }

            public Integer getState() {
                return state;
            }

            public String getStateName() {
                return stateName;
            }

            public Integer getType() {
                return type;
            }

            public List<String> getTypes() {
                return types;
            }

            public String getWatchCount() {
                return watchCount;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public void setBookId(Integer bookId) {
                this.bookId = bookId;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setFreeExpireAt(Long freeExpireAt) {
                this.freeExpireAt = freeExpireAt;
            }

            public void setHotCount(String hotCount) {
                this.hotCount = hotCount;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setNowReadCount(String nowReadCount) {
                this.nowReadCount = nowReadCount;
            }

            public void setOnLibrary(boolean onLibrary) {
                this.onLibrary = onLibrary;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }

            public void setWatchCount(String watchCount) {
                this.watchCount = watchCount;
            }
        }


        /**
         * A genre entry that can travel in an Android Parcel. The parcel holds cid, then type,
         * then cover and name, and the constructor must read in exactly the order writeToParcel
         * writes.
         */
        public static final class GenresList implements ViewBean,Parcelable {
            private Integer cid;
            private String cover;
            private String name;
            private Integer type;

            /**
             * The only constructor, so a GenresList is always built from a Parcel. Example: a
             * parcel written with cid null and type 3 reads back byte 0, then byte 1 and int 3,
             * then the two strings.
             */
            public GenresList(Parcel in) {
                if (in.readByte() == 0) {
                    cid = null;
                } else {
                    cid = in.readInt();
                }
                if (in.readByte() == 0) {
                    type = null;
                } else {
                    type = in.readInt();
                }
                cover = in.readString();
                name = in.readString();
            }

            /**
             * Required by Android's Parcelable contract to rebuild instances. newArray returns an
             * array of the requested size filled with nulls.
             */
            public static final Creator<GenresList> CREATOR = new Creator<GenresList>() {
                @Override
                public GenresList createFromParcel(Parcel in) {
                    return new GenresList(in);
                }

                @Override
                public GenresList[] newArray(int size) {
                    return new GenresList[size];
                }
            };

            public Integer getCid() {
                return cid;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public Integer getType() {
                return type;
            }

            public void setCid(Integer cid) {
                this.cid = cid;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A nullable Integer is written as a flag byte: 0 for null, or 1 followed by the
                // int. The constructor treats any nonzero flag as present.
                if (cid == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(cid);
                }
                if (type == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(type);
                }
                // The strings go last, after both Integer slots, matching the read order;
                // writeString accepts null.
                dest.writeString(cover);
                dest.writeString(name);
            }
        }




        /**
         * One topic in a column. id is a primitive int, so it reads 0 when absent.
         */
        public static final class TopIcList {
            private String cover;
            private String desc;
            private int id;
            private String name;

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }




        public String getName() {
            return name;
        }

        public Integer getHomepageCode() {
            return homepageCode;
        }

        public Integer getPlaceCode() {
            return placeCode;
        }

        public int getColumnType() {
            return columnType;
        }

        public Double getOffset() {
            return offset;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public List<DiscoverBannerBean> getBannerBeans() {
            return banners;
        }

        /**
         * May be null. DiscoverListPresenter calls size() on it directly, so its replies must
         * carry a list, even an empty one.
         */
        public List<InnerItems> getBookInfoItems() {
            return bookInfoItems;
        }

        public List<GenresList> getGenresList() {
            return genresList;
        }

        public List<TopIcList> getTopicList() {
            return topicList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHomepageCode(Integer homepageCode) {
            this.homepageCode = homepageCode;
        }

        public void setPlaceCode(Integer placeCode) {
            this.placeCode = placeCode;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public void setOffset(Double offset) {
            this.offset = offset;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public void setBannerBeans(List<DiscoverBannerBean> banners) {
            this.banners = banners;
        }

        public void setBookInfoItems(List<InnerItems> bookInfoItems) {
            this.bookInfoItems = bookInfoItems;
        }

        public void setGenresList(List<GenresList> genresList) {
            this.genresList = genresList;
        }

        public void setTopicList(List<TopIcList> topicList) {
            this.topicList = topicList;
        }
    }


}
