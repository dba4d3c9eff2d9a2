package events;

/**
 * A chapter of a book was downloaded; type is "book_read" or "book_batch_download".
 */
public class BookShelfEvent {

    public String bookId;
    public int chapter;
    public String type;

    public BookShelfEvent(String bookId, int chapter, String type) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.type = type;
    }

}
