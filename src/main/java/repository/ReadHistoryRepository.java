package repository;

import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The local read history (table read_history, one row a book): where each book was left, written
 * off the main thread.
 */
public class ReadHistoryRepository {
    public static final ReadHistoryRepository instance = new ReadHistoryRepository();

    public static ReadHistoryRepository getInstance() {
        return instance;
    }

    /** Stores the book's chapter and percent, replacing its earlier row; true once written. */
    public Observable<Boolean> save(ReadHistoryBean readHistory) {
        return Observable.fromCallable(() -> NovelsEDatabase.getInstance().getSourceDao().insertReadHistory(readHistory).length > 0)
                .subscribeOn(Schedulers.io());
    }

    /** The book's stored history, or null. */
    public ReadHistoryBean getHistory(int bookId) {
        return NovelsEDatabase.getInstance().getSourceDao().getReadHistory(bookId);
    }
}
