/*
 * Callbacks of a recommendation screen: an untyped list of items and the library data.
 */
package contract;

import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;

import java.util.List;

import mvp.MvpView;

public interface RecommendView extends MvpView {

    void setRecommendItems(List items);

    void setLibraryData(LibraryData libraryData);
}
