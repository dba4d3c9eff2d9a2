/*
 * Stand-in for EasyPhotos' AlbumBuilder (com.github.HuanTanSheng:EasyPhotos, not served here).
 * start() opens the album (the stand-in's AlbumActivity) for the caller's result; the album asks the
 * host's camera or picker and answers with the Photo list under "keyOfEasyPhotosResult".
 */
package com.huantansheng.easyphotos.Builder;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.AlbumActivity;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.ad.AdListener;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final boolean cameraOnly;
    private boolean showGif = true;
    private String fileProviderAuthority;

    private AlbumBuilder(FragmentActivity activity, boolean cameraOnly) {
        this.activity = activity;
        this.cameraOnly = cameraOnly;
    }

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(FragmentActivity activity) {
        return new AlbumBuilder(activity, true);
    }

    public static void setAdListener(AdListener adListener) {
        // No album is shown here, so no ad view ever loads.
    }

    /** The app's file provider, which the camera writes its picture through. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public AlbumBuilder setShowCamera(boolean showCamera) {
        // Whether the host's picker offers its camera is the host's choice.
        return this;
    }

    public AlbumBuilder setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, AlbumActivity.class)
                .putExtra(AlbumActivity.CAMERA, cameraOnly)
                .putExtra(AlbumActivity.SHOW_GIF, showGif)
                .putExtra(AlbumActivity.AUTHORITY, fileProviderAuthority), requestCode);
    }
}
