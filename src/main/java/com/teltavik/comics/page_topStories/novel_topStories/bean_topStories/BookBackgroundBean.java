/*
 * Describes a reading-page background as either an image or a colour choice. The outer bean holds
 * one BackgroundImage, one BackgroundColor and a BookBackgroundType tag. Nothing here links the
 * tag to which object is non-null, so readers must use the tag to pick the getter. BackgroundColor
 * is filled by its constructor, while BackgroundImage has only the default constructor and is
 * filled through setters.
 */
package com.teltavik.comics.page_topStories.novel_topStories.bean_topStories;

public class BookBackgroundBean {
    /**
     * Six page styles: five numbered ones plus a night style.
     */
    public enum PageStyleType {
        BG_0, BG_1, BG_2, BG_3, BG_4, BG_NIGHT
    }

    /**
     * Tells whether getBackgroundImage or getBackgroundColor describes the active background.
     */
    public enum BookBackgroundType {
        BACKGROUND_IMAGE, BACKGROUND_COLOR
    }

    private BackgroundImage backgroundImage;
    private BackgroundColor backgroundColor;
    private BookBackgroundType backgroundType;

    /**
     * Stores all three arguments as given, with no null checks.
     */
    public BookBackgroundBean(BackgroundImage backgroundImage, BackgroundColor backgroundColor, BookBackgroundType backgroundType) {
        this.backgroundImage = backgroundImage;
        this.backgroundColor = backgroundColor;
        this.backgroundType = backgroundType;
    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public BackgroundImage getBackgroundImage() {
        return backgroundImage;
    }

    public BookBackgroundType getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(BackgroundImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundType(BookBackgroundType backgroundType) {
        this.backgroundType = backgroundType;
    }

    /**
     * Colour background whose values all come from its constructor; id has no setter, so it stays
     * fixed after construction.
     */
    public static class BackgroundColor {
        private String colorCover;
        private int drawableCover;
        private int bgResource;
        private int textColor;
        private int bgDarkMode;
        private PageStyleType pageStyleType;
        private int id;

        /**
         * The parameter order (id, drawableCover, colorCover, bgResource, textColor, bgDarkMode,
         * pageStyleType) differs from the field order. colorCover is the only String among the
         * neighbouring ints, so swapped int arguments would still compile.
         */
        public BackgroundColor(int id, int drawableCover, String colorCover, int bgResource, int textColor, int bgDarkMode, PageStyleType pageStyleType) {
            this.id = id;
            this.drawableCover = drawableCover;
            this.colorCover = colorCover;
            this.bgResource = bgResource;
            this.textColor = textColor;
            this.bgDarkMode = bgDarkMode;
            this.pageStyleType = pageStyleType;
        }

        public int getBgDarkMode() {
            return bgDarkMode;
        }

        public int getBgResource() {
            return bgResource;
        }

        public String getColorCover() {
            return colorCover;
        }

        public int getDrawableCover() {
            return drawableCover;
        }

        public int getId() {
            return id;
        }

        public PageStyleType getPageStyleType() {
            return pageStyleType;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setBgDarkMode(int bgDarkMode) {
            this.bgDarkMode = bgDarkMode;
        }

        public void setBgResource(int bgResource) {
            this.bgResource = bgResource;
        }

        public void setColorCover(String colorCover) {
            this.colorCover = colorCover;
        }

        public void setDrawableCover(int drawableCover) {
            this.drawableCover = drawableCover;
        }

        public void setPageStyleType(PageStyleType pageStyleType) {
            this.pageStyleType = pageStyleType;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * Image background with no declared constructor. Its Strings start null and its ints start 0
     * until the setters run. bgTextColor is a String here, while BackgroundColor keeps textColor
     * as an int.
     */
    public static class BackgroundImage {
        private String bgTextColor;
        private String bgSmImg;
        private String bgImg;
        private int bgDarkMode;
        private int bgBookId;
        /**
         * createAt and updateAt are kept as raw strings, with no parsing.
         */
        private String createAt;
        private int id;
        private String updateAt;

        public int getBgBookId() {
            return bgBookId;
        }

        public int getBgDarkMode() {
            return bgDarkMode;
        }

        public String getBgImg() {
            return bgImg;
        }

        public String getBgSmImg() {
            return bgSmImg;
        }

        public String getBgTextColor() {
            return bgTextColor;
        }

        public String getCreateAt() {
            return createAt;
        }

        public int getId() {
            return id;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public void setBgBookId(int bgBookId) {
            this.bgBookId = bgBookId;
        }

        public void setBgDarkMode(int bgDarkMode) {
            this.bgDarkMode = bgDarkMode;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setBgSmImg(String bgSmImg) {
            this.bgSmImg = bgSmImg;
        }

        public void setBgTextColor(String bgTextColor) {
            this.bgTextColor = bgTextColor;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }
    }
}
