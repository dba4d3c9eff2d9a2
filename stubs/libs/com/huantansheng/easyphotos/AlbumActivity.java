/*
 * Stand-in for EasyPhotos' album screen (com.github.HuanTanSheng:EasyPhotos, not served here), which
 * AlbumBuilder.start opens for the caller's result. It shows nothing itself: it asks the host's
 * picker (or its camera, into a file of the app's file provider) for a picture and answers the
 * caller as the library's album does, RESULT_OK with the Photo list under "keyOfEasyPhotosResult",
 * or RESULT_CANCELED when nothing was picked. A photo's path is the picture's file (utilcode's
 * UriUtils finds it).
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.UriUtils;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends Activity {
    /** What AlbumBuilder asks for: the camera (else the picker), gifs, the app's file provider. */
    public static final String CAMERA = "camera";
    public static final String SHOW_GIF = "showGif";
    public static final String AUTHORITY = "fileProviderAuthority";
    private static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** The camera's picture: its file and the uri the camera writes it to. */
    private File shot;
    private Uri shotUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent ask;
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            shot = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            shotUri = FileProvider.getUriForFile(this, getIntent().getStringExtra(AUTHORITY), shot);
            ask = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shotUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            ask = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (!getIntent().getBooleanExtra(SHOW_GIF, true)) {
                ask.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
            }
        }
        startActivityForResult(ask, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = shot != null ? shotUri : data == null ? null : data.getData();
        setResult(RESULT_CANCELED);
        // the picture's file: a file uri's own, the media store's, or else a copy in the cache
        File file = resultCode != RESULT_OK || uri == null ? null : shot != null ? shot : UriUtils.uri2File(uri);
        if (file != null) {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(uri, file.getPath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos));
        }
        finish();
    }
}
