/*
 * Holds cache-folder chores: choosing a cache directory, measuring a folder tree and deleting one,
 * plus a static size formatter. getInstance creates the object lazily with double-checked locking
 * on the volatile field, so only one instance is made across threads. The instance keeps no state,
 * so its methods can be called in any order.
 */
package util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class DiskCacheManager {
    public static volatile DiskCacheManager instance = null;

    /**
     * Picks the unit by powers of 1024 and shows two decimals in the default locale. For example,
     * 1536 gives "1.50KB" and 1048576 gives "1.00MB". Negative sizes return a fixed message
     * instead of throwing.
     */
    public static String formatFileSize(long size) {
        String formatString="";
        if (size < 0) {
            return "shouldn't be less than zero!";
        } else if (size < 1024) {
            formatString = "%.2fB";
            return String.format(Locale.getDefault(), formatString, (double) size);
        } else if (size < 1048576) {
            formatString = "%.2fKB";
            return String.format(Locale.getDefault(), formatString, (double) size / 1024);
        } else if (size < 1048576 * 1024) {
            formatString = "%.2fMB";
            return String.format(Locale.getDefault(), formatString, (double) size / (1024 * 1024));
        } else {
            //如果超过1GB容量，则以GB为单位，保留两位小数
            formatString = "%.2fGB";
            return String.format(Locale.getDefault(), formatString, (double) size / (1024 * 1024 * 1024));
        }
    }



    /**
     * Sums file lengths depth-first, and a plain-file argument returns its own length. Directory
     * entries add nothing themselves. A directory whose listFiles returns null counts as zero.
     */
    public long getFolderSize(File dir) {
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0L;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    /**
     * Deletes children before parents, so a directory is already emptied by the time its own
     * delete is tried. With delSelf false, the top folder's contents go but the folder stays.
     * Nested folders are always passed true. Exceptions are swallowed, which can leave a partial
     * deletion.
     */
    public void deleteRecursively(String filePath, boolean delSelf) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File tempFile[] = file.listFiles();
                for (int i = 0; i < tempFile.length; i++) {
                    deleteRecursively(tempFile[i].getAbsolutePath(), true);
                }
            }
            if (delSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    File[] files = file.listFiles();
                    // Lists the directory again, so it is removed only if every child was actually
                    // deleted.
                    if (files.length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static DiskCacheManager getInstance() {
        if (instance == null) {
            synchronized (DiskCacheManager.class) {
                if (instance == null) {
                    instance = new DiskCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers the app-specific external cache directory when external storage is mounted and falls
     * back to the internal cache directory. Returns null if neither yields a path.
     */
    public String getDiskCachePath(Context context) {
        String cachePath = null;
        //判断外部存储是否可用，如果可以则使用外部存储
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//检查外部存储   Environment.MEDIA_MOUNTED 条件成立表示外部存储可用
            File fileDir = context.getExternalCacheDir();
            if (fileDir != null) {
                cachePath = fileDir.getPath();
            }
        }

        //如果外部存储不可用，则使用内部存储
        if (cachePath == null) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            }
        }
        new StringBuilder().append("sss getDiskCacheDir cachePath: ").append(cachePath);
        new StringBuilder().append("sss getDiskCacheDir cachePath11: ").append(cachePath).append(File.separator);
        new StringBuilder().append("sss getDiskCacheDir cachePathAll: ").append(cachePath).append(File.separator).append("encrypt-files");
        return cachePath;
    }
}
