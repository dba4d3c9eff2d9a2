/*
 * Callbacks of the library screen, bound to LibraryPresenter: the loaded library data, the end of
 * a removal, and the daily sign-in task info.
 */
package contract;

import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.DailySignTaskInfo;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;
import com.teltavik.comics.page_topStories.library_topStories.mvp_topStories.LibraryPresenter;

import mvp.MvpView;

/**
 * The library screen as LibraryPresenter sees it.
 */
public interface LibraryView extends MvpView<LibraryPresenter> {

    void onLibraryLoaded(LibraryData data);

    void onRemoveFinished();

    void onDailySignTaskLoaded(DailySignTaskInfo taskInfo);
}
