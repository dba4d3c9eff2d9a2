package app.data.db;

import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;

/**
 * 阅读历史 控制层
 */
public interface ReadHistoryDao {
    /**
     * 根据 bookId 来检索 插入的信息
     */
    ReadHistoryBean getReadHistory(int bookId);

    /**
     * 插入 ReadHistoryBean 对象
     */
    long[] insertReadHistory(ReadHistoryBean... readHistoryBean);
}
