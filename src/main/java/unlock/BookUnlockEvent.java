/*
 * Carries one unlock result to its subscribers. Its fields are public and mutable, and bookId has
 * no getter, so readers use the field directly.
 */
package unlock;

/**
 * Chapters startChapter..endChapter of a book were unlocked; unlockType 0 means with coins.
 */
public class BookUnlockEvent {

    public int bookId;
    public int endChapter;
    public int startChapter;
    public int unlockType;

    /**
     * The end chapter comes before the start chapter in the parameter list, so check the argument
     * order at call sites.
     */
    public BookUnlockEvent(int bookId, int endChapter, int startChapter, int unlockType) {
        this.bookId = bookId;
        this.endChapter = endChapter;
        this.startChapter = startChapter;
        this.unlockType = unlockType;
    }

    public int getStartChapter() {
        return startChapter;
    }

    public int getEndChapter() {
        return endChapter;
    }

    public int getUnlockType() {
        return unlockType;
    }
}
