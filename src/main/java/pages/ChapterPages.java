package pages;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's window of three chapters: the pages of the previous, the current (currentIndex,
 * 1-based) and the next chapter. A slot is loaded once its pages are set; a slot still null waits
 * for its chapter's download. totalSize is the book's chapter count.
 */
public class ChapterPages {
    public List<ChapterInfo> prev;
    public List<ChapterInfo> current;
    public List<ChapterInfo> next;
    public int currentIndex;
    public int totalSize;

    public List<ChapterInfo> getPrevPages() {
        return prev;
    }

    public void setPrev(List<ChapterInfo> prev) {
        this.prev = prev;
    }

    public List<ChapterInfo> getCurrentPages() {
        return current;
    }

    public void setCurrent(List<ChapterInfo> current) {
        this.current = current;
    }

    public List<ChapterInfo> getNextPages() {
        return next;
    }

    public void setNext(List<ChapterInfo> next) {
        this.next = next;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isPrevLoaded() {
        return prev != null;
    }

    public boolean isNextLoaded() {
        return next != null;
    }

    public int getPrevPageSize() {
        return prev == null ? 0 : prev.size();
    }

    public int getCurPageSize() {
        return current == null ? 0 : current.size();
    }

    public boolean hasContent() {
        return getPrevPageSize() + getCurPageSize() + (next == null ? 0 : next.size()) > 0;
    }

    /** The first page of the current chapter in the list of all three. */
    public int getTargetPosition() {
        return getPrevPageSize();
    }

    /** The previous chapter's pages as the screen shows them: none while the slot waits. */
    public List<ChapterInfo> getPrevList() {
        return prev == null ? new ArrayList<>() : prev;
    }

    public List<ChapterInfo> getCurrentList() {
        return current == null ? new ArrayList<>() : current;
    }

    public List<ChapterInfo> getNextList() {
        return next == null ? new ArrayList<>() : next;
    }
}
