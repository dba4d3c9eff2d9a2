package contract;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import mvp.MvpView;

public interface ProfileView extends MvpView<IProfilePresenter> {

    void setProfile(AccountBean bean);

    /** The uploaded avatar's full URL. */
    void setModifyImage(String path);

    /** The profile was saved. */
    void setUpdate();
}
