/*
 * A settings screen that routes taps on its rows to other screens, to web pages, to the version
 * upgrade check and to a cache clear. initData2 measures three cache folders and shows the
 * combined size of two of them. The clear action deletes those folders, the library-managed caches
 * and user data, then writes a zero size without measuring again. getDiskCacheDir is a static
 * helper that resolves the folder for book source files and prefers external storage.
 */
package mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;

import java.io.File;

import util.DiskCacheManager;
import util.ActivityJumper;
import util.UserDataCleaner;

import mvp.BasePresenter;
import upgrade.StatusBarHelper;
import config.ApiConfig;

/**
 * The lint suppression covers the switch on R.id values in onViewClicked, which lint does not
 * treat as constants.
 */
@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    public File sdCacheDir; // SD卡上的缓存目录
    public File dataCacheDir; // data/data目录的缓存目录
    public long sdCacheSize; // SD卡缓存目录大小
    public long dataCacheSize; // data/data目录缓存目录大小
    /**
     * Size of the book disk cache folder reported by DiskCacheManager; it is added to
     * dataCacheSize for the displayed total.
     */
    public long bookCacheSize;
    @BindView(R.id.tv_delete_account)
    TextView tvDeleteAccount;

    @OnClick({R.id.ll_auto_unlock, R.id.ll_terms_of_service, R.id.ll_privacy_policy, R.id.tv_clear, R.id.tv_delete_account, R.id.ll_version_upgrade})
    public void onViewClicked(View view) {
        // One handler serves all six bound views and picks its branch from the clicked view's id.
        switch (view.getId()) {

        case R.id.ll_auto_unlock:
            // 跳转到AutoUnlockListActivity
            AutoUnlockListActivity.start(this);
            break;
        case R.id.ll_terms_of_service:
            // Both legal pages are routes on the same web base URL, chosen by the part after #.
            ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/termsOfService");//Terms of Service
            break;
        case R.id.ll_privacy_policy:
            ActivityJumper.openWebPage(this, ApiConfig.BASE_WEB_URL + "#/privacyPolicy");//Privacy Policy
            break;
        case R.id.tv_clear: {

            // sdCacheDir and dataCacheDir are set in initData2, so this branch depends on
            // initData2 having run first.
            DiskCacheManager.getInstance().deleteRecursively(sdCacheDir.toString(), true);
            DiskCacheManager.getInstance().deleteRecursively(dataCacheDir.toString(), true);
            DiskCacheManager.getInstance().deleteRecursively(DiskCacheManager.getInstance().getDiskCachePath(Utils.getApp()), true);

            // The library calls then clear the internal and external cache folders and the same
            // book cache path.
            CleanUtils.cleanInternalCache();

            CleanUtils.cleanExternalCache();

            CleanUtils.cleanCustomDir(DiskCacheManager.getInstance().getDiskCachePath(Utils.getApp()));

            UserDataCleaner.clearUserData();
            // The label is set to zero directly and the folders are not measured again.
            tvCache.setText("0.00M");
        }
        break;
        case R.id.tv_delete_account:

            startActivity(new Intent(this, DeleteAccountActivity.class));
            break;
        case R.id.ll_version_upgrade:
            // 版本更新
            StatusBarHelper.getInstance().upgradeVersion();
            break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData2() {
        super.initData2();
        tvNowVersion.setText("Version2.1.2");
        CacheDiskStaticUtils.getCacheCount();
        CacheDiskUtils.getInstance().getCacheCount();
        CacheMemoryStaticUtils.getCacheCount();
        CacheMemoryUtils.getInstance().getCacheCount();
        // Paths come from fixed templates with the package name put in; for a package a.b the SD
        // path becomes /sdcard/Android/data/a.b/cache.
        sdCacheDir = new File("/sdcard/Android/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));
        dataCacheDir = new File("/data/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));
        // Each size is the folder total as computed by DiskCacheManager.
        sdCacheSize = DiskCacheManager.getInstance().getFolderSize(sdCacheDir);
        dataCacheSize = DiskCacheManager.getInstance().getFolderSize(dataCacheDir);
        bookCacheSize = DiskCacheManager.getInstance().getFolderSize(new File(DiskCacheManager.getInstance().getDiskCachePath(Utils.getApp())));
        // size texts are built only, not printed
        String sdCacheText = "sss totalSizeOfFilesInDir1: " + DiskCacheManager.getInstance().formatFileSize(sdCacheSize);
        String dataCacheText = "sss imageCache: " + DiskCacheManager.getInstance().formatFileSize(dataCacheSize);
        String bookCacheText = "sss bookCacheSize: " + DiskCacheManager.getInstance().formatFileSize(bookCacheSize);
        // The displayed total counts only the book and data caches and leaves sdCacheSize out: 3
        // MB of book cache plus 1 MB of data cache shows as 4 MB, whatever the SD folder holds.
        long i = bookCacheSize + dataCacheSize;
        tvCache.setText(DiskCacheManager.getInstance().formatFileSize(i));
    }

    public static final String BOOK_SOURCE_PATH = "encrypt-files";

    /**
     * Resolves the book-source folder. It uses the external cache when storage is mounted and that
     * directory is available, and otherwise the internal cache if it exists, then appends
     * BOOK_SOURCE_PATH; an external cache of /x/cache gives /x/cache/encrypt-files.
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            }
        }
        // 如果SD不存在
        if (cachePath == null) {
            File internalCacheDir = context.getCacheDir();
            if (null != internalCacheDir) {
                if (internalCacheDir.exists()) {
                    cachePath = internalCacheDir.getPath();
                }
            }
        }
        return cachePath + File.separator + SettingActivity.BOOK_SOURCE_PATH;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public void initView2() {

        setContentView(R.layout.jalvarel_activity_setting);
    }
}
