package data;

import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.Collections;
import java.util.List;

import app.data.db.MessageDao;

/**
 * The inbox's messages kept on the device (the app database's message table), for the Mine tab's
 * unread dot and the inbox tabs.
 */
public class MessageStore {

    private static final MessageStore INSTANCE = new MessageStore();

    public static MessageStore getInstance() {
        return INSTANCE;
    }

    private MessageDao dao() {
        return NovelsEDatabase.getInstance().getMetaDao();
    }

    /** A page of the push type's messages, newest first. */
    public List<MessageBean> queryPage(int pushMessageType, int limit, int offset) {
        return dao().getMessages(pushMessageType, limit, offset);
    }

    /** The push type's newest message; the stream's onNext refuses a null, so none stored fails. */
    public MessageBean queryByType(int pushMessageType) {
        return dao().getMessage(pushMessageType);
    }

    /** Keeps the fetched messages (a message of the same id is replaced). */
    public Boolean saveMessages(List<MessageBean> messages) {
        dao().insertMessages(messages);
        return true;
    }

    /** How many messages of the push types have the read flag (false: the unread count). */
    public Integer saveList(List<Integer> pushMessageTypes, boolean isRead) {
        return dao().updateStatus(pushMessageTypes, isRead);
    }

    /** Sets the read flag of all the push type's messages. */
    public Boolean updateReadStatus(int pushMessageType, boolean hasRead) {
        return dao().setMessageFlag(pushMessageType, hasRead) > 0;
    }

    public Long insert(MessageBean message) {
        return dao().insertMessages(Collections.singletonList(message))[0];
    }

    public Boolean deleteMessages(List<Integer> ids) {
        dao().deleteMessages(ids);
        return true;
    }
}
