/*
 * Declares message persistence: batch insert returning row ids, deletion by a list of integer
 * keys, lookup by receiver with index and size, and single lookup by id. It also declares updates
 * of one message, of a deleted flag, and of a status across several ids.
 */
package app.data.db;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.List;

public interface MessageDao {

    /**
     * 数据的新增
     */
    long[] insertMessages(List<MessageBean> messageBeans);

    /**
     * 数据的删除
     */
    void deleteMessages(List<Integer> currentUserId);

    /**
     * 根据检索条件查询数据
     */
    List<MessageBean> getMessages(int  receiver, int  index, int size);

    /**
     * 进行数据的更新操作
     */
    int updateMessage(MessageBean messageBean);

    /*
     * 根据  获取信息的 ID 来查询
     * */
    MessageBean getMessage(int id);

    int setMessageFlag(int id, boolean deleted);

    int updateStatus(List<Integer> id, boolean status);
}
