package data;

import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.List;

/**
 * The push messages kept on the device (NovelsEDatabase's message table).
 */
public class MessageStore {

    private static final MessageStore INSTANCE = new MessageStore();

    public static MessageStore getInstance() {
        return INSTANCE;
    }

    /**
     * The number of stored messages of the given types whose read flag is hasRead.
     */
    public int countUnread(List<Integer> types, boolean hasRead) {
        return NovelsEDatabase.getInstance().getMetaDao().updateStatus(types, hasRead);
    }

    /**
     * Stores the messages; one already stored under the same id is replaced.
     */
    public boolean saveAll(List<MessageBean> messages) {
        return NovelsEDatabase.getInstance().getMetaDao().insertMessages(messages).length == messages.size();
    }
}
