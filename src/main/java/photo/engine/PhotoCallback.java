package photo.engine;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine the photo album draws its thumbnails with (H5WebActivity's feedback picture).
 */
public class PhotoCallback implements ImageEngine {

    public static PhotoCallback create() {
        return new PhotoCallback();
    }
}
