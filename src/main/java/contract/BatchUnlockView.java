/*
 * Callbacks of the batch unlock screen: the unlock options to list, and the signal that an unlock
 * succeeded.
 */
package contract;

import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.UnlockConsume;

import java.util.List;

import mvp.MvpView;

public interface BatchUnlockView extends MvpView {

    void showBatchUnlockList(List<UnlockConsume> options);

    void batchUnlockSuccess();
}
