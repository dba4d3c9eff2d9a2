/*
 * Static pass-throughs to the EasyPhotos library: album and camera builders, the ad listener,
 * media rescans, and bitmap saving and recycling. Each method forwards its arguments unchanged and
 * holds no state of its own, so its behavior is that of the library call it wraps.
 */
package photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;

import java.io.File;

import com.huantansheng.easyphotos.models.ad.AdListener;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.huantansheng.easyphotos.utils.media.MediaScannerConnectionUtils;

public class PhotoPicker {
    // 创建相册选择器
    public static AlbumBuilder createAlbumBuilder(FragmentActivity activity, boolean withSelectedAlbums, ImageEngine result) {
        return AlbumBuilder.createAlbum(activity, withSelectedAlbums, result);
    }

    // new相册选择器
    public static AlbumBuilder newAlbumBuilder(FragmentActivity activity) {
        // Despite the method name, this builds a camera builder through createCamera, not an
        // album.
        return AlbumBuilder.createCamera(activity);
    }

    public static void setCallback(AdListener callback) {
        // 配置回调
        AlbumBuilder.setAdListener(callback);
    }

    public static void scanFiles(Context context, File... files) {
        // Hands the files to the library's media-scanner refresh, using the given context.
        MediaScannerConnectionUtils.refresh(context, files);
    }

    public static void shareBitmap(Activity activity, String pkg, String path, final Bitmap bitmap, boolean isWX, SaveBitmapCallBack listener) {
        BitmapUtils.saveBitmapToDir(activity, pkg, path, bitmap, isWX, listener);
    }

    public static void saveBitmap(Bitmap bitmap) {
        // Only forwards to BitmapUtils.recycle; this method saves nothing.
        BitmapUtils.recycle(bitmap);
    }

}
