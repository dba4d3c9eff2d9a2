package cache;

import com.teltavik.comics.base_topStories.cache_topStories.BookCacheManager;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The first-chapter preview of the book detail: the chapter's text as BookCacheManager stored it.
 */
public class ChapterCache {

    private static final ChapterCache INSTANCE = new ChapterCache();

    public static ChapterCache getInstance() {
        return INSTANCE;
    }

    /** The cached text of the chapter, or "" while it isn't downloaded. */
    public String getFirstChapterText(int bookId, CataloguesBean chapter) {
        File file = BookCacheManager.chapterFile(bookId, chapter.getChapter());
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }
}
