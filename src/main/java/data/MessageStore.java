package data;

import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.Collections;
import java.util.List;

import app.data.db.MessageDao;

/**
 * The push messages kept on the device (NovelsEDatabase's message table): the inbox's tabs and the
 * unread dots of the Mine and Discover tabs.
 */
public class MessageStore {

    private static final MessageStore INSTANCE = new MessageStore();

    public static MessageStore getInstance() {
        return INSTANCE;
    }

    private static MessageDao dao() {
        return NovelsEDatabase.getInstance().getMetaDao();
    }

    /**
     * The number of stored messages of the given types whose read flag is hasRead.
     */
    public int countUnread(List<Integer> types, boolean hasRead) {
        return dao().updateStatus(types, hasRead);
    }

    /**
     * Stores the messages; one already stored under the same id is replaced.
     */
    public boolean saveAll(List<MessageBean> messages) {
        return dao().insertMessages(messages).length == messages.size();
    }

    /** A page of the push type's messages, newest first. */
    public List<MessageBean> queryPage(int pushMessageType, int limit, int offset) {
        return dao().getMessages(pushMessageType, limit, offset);
    }

    /** The push type's newest message (null when none is stored). */
    public MessageBean queryByType(int pushMessageType) {
        return dao().getMessage(pushMessageType);
    }

    /** Sets the read flag of all the push type's messages. */
    public Boolean updateReadStatus(int pushMessageType, boolean hasRead) {
        return dao().setMessageFlag(pushMessageType, hasRead) > 0;
    }

    /** Stores one message as it is now (e.g. just read). */
    public Long insert(MessageBean message) {
        return dao().insertMessages(Collections.singletonList(message))[0];
    }

    public Boolean deleteMessages(List<Integer> ids) {
        dao().deleteMessages(ids);
        return true;
    }
}
