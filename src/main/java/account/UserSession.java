package account;

import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

import util.AppPrefs;

/**
 * The session behind AccountStore: the token, the login flag and the visitor (guest) flag, kept
 * in AppPrefs ("kdcache") under the keys the rest of the app reads.
 */
public class UserSession {

    public static String getUserToken(AccountStore store) {
        return AppPrefs.getStringValue("user_token", "");
    }

    public static boolean isLogin(AccountStore store) {
        return AppPrefs.getBooleanValue("is_login", false);
    }

    /**
     * Stores a login answer; isGuest marks a visitor session, which stays signed in until a
     * code, email or third-party login replaces it.
     */
    public static void saveAccountInfo(AccountStore store, LoginResultBean bean, boolean isGuest) {
        AppPrefs.putUserValue("user_token", bean.getToken());
        AppPrefs.putUserValue("user_id", bean.getUserId());
        AppPrefs.putUserValue("user_name", bean.getNickname());
        AppPrefs.putUserValue("user_avatar", bean.getAvatar());
        AppPrefs.putUserValue("is_login", true);
        AppPrefs.putUserValue("is_visitor_login", isGuest);
    }
}
