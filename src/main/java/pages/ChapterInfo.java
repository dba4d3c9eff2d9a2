package pages;

import java.util.List;
import java.util.Objects;

import pagelayout.TextLine;

/**
 * One page of the reader: a text page (TYPE_TEXT, its laid-out lines), the copyright page
 * (TYPE_COPYRIGHT) or the lock page of a chapter not yet unlocked (TYPE_UNLOCK, with the price and
 * the preview). percent is the page's place in its chapter, 0 for the first page.
 */
public class ChapterInfo {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_UNLOCK = 1;
    public static final int TYPE_COPYRIGHT = 2;

    public int type;
    public int bookId;
    public int chapterIndex;
    public String chapterName;
    public double percent;
    public String progressText;
    public List<TextLine> lines;
    public int coinCost;
    public int bonusCost;
    public String previewContent;
    public boolean onlyCoin;
    public boolean discount;

    public ChapterInfo(int type, int bookId, int chapterIndex, String chapterName) {
        this.type = type;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.chapterName = chapterName;
    }

    public int getType() {
        return type;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public double getPercent() {
        return percent;
    }

    public String getProgressText() {
        return progressText;
    }

    public List<TextLine> getLines() {
        return lines;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public int getBonusCost() {
        return bonusCost;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public boolean isOnlyCoin() {
        return onlyCoin;
    }

    public boolean isDiscount() {
        return discount;
    }

    /** The same page of the same chapter, however often the chapter was laid out again. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChapterInfo)) {
            return false;
        }
        ChapterInfo other = (ChapterInfo) o;
        return type == other.type && bookId == other.bookId && chapterIndex == other.chapterIndex
                && percent == other.percent;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, bookId, chapterIndex, percent);
    }
}
