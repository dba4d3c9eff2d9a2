package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;

import java.util.List;

import mvp.BasePresenter;

/**
 * One inbox tab's presenter (MessagePresenter): the push type's messages in the local store.
 */
public interface MessagePresenterBase extends BasePresenter {

    /** The first local page. */
    void refresh();

    /** The next local page. */
    void reload();

    /** Marks every message of the tab read (or unread). */
    void markRead(boolean clear);

    /** Stores the message as it is now (e.g. after it was read). */
    void insertMessage(MessageBean messageBean);

    void deleteMessages(List<Integer> messageId);
}
