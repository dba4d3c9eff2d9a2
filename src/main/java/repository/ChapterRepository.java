package repository;

import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The last chapter read of each book (table catalogues_bean, one row a book), written off the main
 * thread.
 */
public class ChapterRepository {
    public static final ChapterRepository instance = new ChapterRepository();

    public static ChapterRepository getInstance() {
        return instance;
    }

    public Observable<Boolean> save(CataloguesBean chapter) {
        return Observable.fromCallable(() -> NovelsEDatabase.getInstance().getChapterDao().insertCatalogues(chapter).length > 0)
                .subscribeOn(Schedulers.io());
    }

    /** The book's last chapter read, or null. */
    public CataloguesBean findCurrentChapter(int bookId) {
        return NovelsEDatabase.getInstance().getChapterDao().getCatalogue(bookId);
    }
}
