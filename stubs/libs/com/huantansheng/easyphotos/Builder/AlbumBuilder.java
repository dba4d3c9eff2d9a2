/*
 * Stand-in for EasyPhotos' AlbumBuilder (com.github.HuanTanSheng:EasyPhotos, not served here).
 * The album itself is the host's part: start() asks the host for a photo (its camera, or its
 * picker) with startActivityForResult, and whatever the host answers reaches the activity's
 * onActivityResult. Robolectric answers nothing unless a test hands a result back, with the Photo
 * list under "keyOfEasyPhotosResult" as the real album does.
 */
package com.huantansheng.easyphotos.Builder;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.ad.AdListener;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final boolean cameraOnly;
    private boolean showGif = true;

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

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        // The host's camera or picker stores the photo itself, so no file provider is handed on.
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
        Intent intent;
        if (cameraOnly) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (!showGif) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
