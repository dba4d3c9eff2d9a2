package image

import android.widget.ImageView

/**
 * Kotlin callers' form of ImageLoader.load.
 */
fun ImageView.loadImage(source: String) = ImageLoader.load(this, source)
