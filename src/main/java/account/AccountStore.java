package account;

import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

/**
 * The signed-in account as a screen or presenter sees it. Each default method hands on to
 * UserSession with this store, so an implementer overrides only what it reads.
 */
public interface AccountStore {

    default String getUserToken() {
        return UserSession.getUserToken(this);
    }

    default boolean isLogin() {
        return UserSession.isLogin(this);
    }

    default void saveAccountInfo(LoginResultBean bean, boolean isGuest) {
        UserSession.saveAccountInfo(this, bean, isGuest);
    }
}
