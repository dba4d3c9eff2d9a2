/*
 * Reads one chapter catalogue by book id and inserts catalogues in batches.
 */
package app.data.db;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

/**
 * 章节目录 控制层
 */
public interface CatalogueDao {
    CataloguesBean getCatalogue(int bookId);

    long[] insertCatalogues(CataloguesBean... catalogues);
}
