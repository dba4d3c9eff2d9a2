/*
 * Stand-in for EasyPhotos' SaveBitmapCallBack (com.github.HuanTanSheng:EasyPhotos, not served
 * here): told how saving a bitmap to a folder ended.
 */
package com.huantansheng.easyphotos.utils.bitmap;

import java.io.File;
import java.io.IOException;

public interface SaveBitmapCallBack {
    void onSuccess(File file);

    void onIOFailed(IOException exception);

    void onCreateDirFailed();
}
