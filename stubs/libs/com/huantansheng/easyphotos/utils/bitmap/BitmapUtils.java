/*
 * Stand-in for EasyPhotos' BitmapUtils (com.github.HuanTanSheng:EasyPhotos, not served here):
 * saves a bitmap as a PNG file in a folder (optionally handing it to the media scanner) and
 * recycles bitmaps.
 */
package com.huantansheng.easyphotos.utils.bitmap;

import android.app.Activity;
import android.graphics.Bitmap;

import com.huantansheng.easyphotos.utils.media.MediaScannerConnectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Writes dirPath/namePrefix + the time + ".png" off the main thread; the callback runs on it. */
    public static void saveBitmapToDir(Activity act, String dirPath, String namePrefix, Bitmap bitmap,
                                       boolean notifyMedia, SaveBitmapCallBack callBack) {
        new Thread(() -> {
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                act.runOnUiThread(callBack::onCreateDirFailed);
                return;
            }
            File file = new File(dir, namePrefix + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                act.runOnUiThread(() -> callBack.onIOFailed(e));
                return;
            }
            if (notifyMedia) {
                MediaScannerConnectionUtils.refresh(act, file);
            }
            act.runOnUiThread(() -> callBack.onSuccess(file));
        }).start();
    }
}
