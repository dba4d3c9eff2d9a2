/*
 * Keeps in-memory on and off switches for UI state, read and written only through plain getters
 * and setters. Nothing is stored on disk, so every flag is false again in a new process. Two flags
 * are reached through static methods. The other three are reached through the object returned by
 * getInstance.
 */
package util;

/**
 * libraryEditMode and libraryBannerClosed are static, so every instance shares them.
 * adDialogClosed, discoverCoverClosed and bookDetailBannerClosed belong to the singleton instance.
 * All of them start false.
 */
public class AppFlags {
    public static AppFlags instance;
    public static boolean libraryEditMode = false;
    public static boolean libraryBannerClosed = false;
    public boolean adDialogClosed;
    public boolean discoverCoverClosed;
    public boolean bookDetailBannerClosed;


    /**
     * The outer null test skips the lock once the object exists. The inner test stops two threads
     * that both saw null from each creating an object.
     */
    public static AppFlags getInstance() {
        if (instance == null) {
            synchronized (AppFlags.class) {
                if (instance == null) {
                    instance = new AppFlags();
                }
            }
        }
        return instance;
    }

    public static boolean isLibraryBannerClosed() {
        return libraryBannerClosed;
    }

    public static void setLibraryEditMode(boolean value) {
        libraryEditMode = value;
    }

    public static void setLibraryBannerClosed(boolean value) {
        libraryBannerClosed = value;
    }

    public static boolean isLibraryEditMode() {
        return libraryEditMode;
    }

    /**
     * The instance flags are shared only when callers go through getInstance. An AppFlags built
     * with its implicit public constructor keeps its own separate copies.
     */
    public void setBookDetailBannerClosed(boolean value) {
        bookDetailBannerClosed = value;
    }

    public void setDiscoverCoverClosed(boolean value) {
        discoverCoverClosed = value;
    }

    public boolean isAdDialogClosed() {
        return adDialogClosed;
    }

    public boolean isDiscoverCoverClosed() {
        return discoverCoverClosed;
    }

    public boolean isBookDetailBannerClosed() {
        return bookDetailBannerClosed;
    }

    public void setAdDialogClosed(boolean value) {
        adDialogClosed = value;
    }

}
