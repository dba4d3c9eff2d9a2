package page;

/**
 * The size of the text area of one page, set by PageRecyclerView for its page mode and read when a
 * chapter is paginated.
 */
public class PageSizeManager {
    public static final PageSizeManager instance = new PageSizeManager();

    public int pageWidth;
    public int pageHeight;

    public static PageSizeManager getInstance() {
        return instance;
    }

    public void setPageSize(int width, int height) {
        this.pageWidth = width;
        this.pageHeight = height;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }
}
