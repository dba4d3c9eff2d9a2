/*
 * Holds the start-up configuration in private fields that only have getters, so callers can read
 * it but not change it. Config carries the app-level settings and flags. Splash describes the
 * splash image and its cmd. adConfig stays a raw JsonObject, so its shape is left to whoever reads
 * it. No value is checked or defaulted here beyond Java's own field defaults.
 */
package com.teltavik.comics.base_topStories.beans_topStories;

import com.google.gson.JsonObject;

/**
 * The app configuration fetched at start-up (AppApi.init): the app settings, the splash ad and the
 * ad settings.
 */
public class ConfigBean {
    private Config config;
    private Splash splash;
    /**
     * adConfig is untyped, so a reader must know its keys. It stays null unless the answer fills
     * it.
     */
    private JsonObject adConfig;

    public Config getConfig() {
        return config;
    }

    public Splash getSplash() {
        return splash;
    }

    public JsonObject getAdConfig() {
        return adConfig;
    }

    public static class Config {
        private String changeLog;
        private String downloadUrl;
        private String profileUrl;
        /**
         * update is an int, not a flag, and its values are not interpreted here.
         */
        private int update;
        private String version;
        private boolean vest;
        private String serviceEmail;
        private String facebookHomepage;
        private boolean isOpenForceLogin;
        private boolean proxyFilter;
        /**
         * welfareState is a boxed Integer, so unlike the int fields it can be null. Unboxing it
         * without a check can throw.
         */
        private Integer welfareState;
        private String welfareIcon;
        private String welfareGifIcon;
        private String welfareSvgIcon;
        private String welfareSelectedIcon;
        private boolean signedIn;
        private boolean signOpen;
        /** The content key, AES-encrypted (AesUtils) with the app's key. */
        private String sign;

        public String getChangeLog() {
            return changeLog;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public int getUpdate() {
            return update;
        }

        public String getVersion() {
            return version;
        }

        public boolean isVest() {
            return vest;
        }

        public String getServiceEmail() {
            return serviceEmail;
        }

        public String getFacebookHomepage() {
            return facebookHomepage;
        }

        public boolean getIsOpenForceLogin() {
            return isOpenForceLogin;
        }

        public boolean getProxyFilter() {
            return proxyFilter;
        }

        public Integer getWelfareState() {
            return welfareState;
        }

        public String getWelfareIcon() {
            return welfareIcon;
        }

        public String getWelfareGifIcon() {
            return welfareGifIcon;
        }

        public String getWelfareSvgIcon() {
            return welfareSvgIcon;
        }

        public String getWelfareSelectedIcon() {
            return welfareSelectedIcon;
        }

        public boolean isSignedIn() {
            return signedIn;
        }

        public boolean isSignOpen() {
            return signOpen;
        }

        /**
         * sign is returned as received, still encrypted; nothing in this class decrypts it.
         */
        public String getSign() {
            return sign;
        }
    }

    public static class Splash {
        private int id;
        private String img;
        /**
         * cmd is an opaque string that is handed on as it is; it is not parsed here.
         */
        private String cmd;
        private boolean skip;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getCmd() {
            return cmd;
        }

        public boolean isSkip() {
            return skip;
        }
    }
}
