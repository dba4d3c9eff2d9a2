/*
 * Event carrying a book id and whether that book is on the bookshelf.
 */
package app.model;

public class BookResultEvent {

    public int bookId;
    public boolean onBookshelf;

    public BookResultEvent(int i, boolean z) {
        bookId = i;
        onBookshelf = z;
    }
}
