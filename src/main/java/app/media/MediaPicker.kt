/*
 * Opens the device camera or image gallery through PictureSelector and hands one file path back
 * through a callback. Both entry points start from the activity currently on top of the stack and
 * build a selector request, adding a crop step only when `crop` is true. Each result listener
 * prefers the cropped path and falls back to the original file path. Cancelling calls nothing, so
 * callers only hear about a finished pick.
 */
package app.media

import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object MediaPicker {
    /**
     * Main-thread scope whose SupervisorJob keeps one failed child coroutine from cancelling its
     * siblings.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())


    /**
     * Takes one photo and passes back its path. Must run while an activity is in the foreground,
     * since the selector is bound to the top activity.
     */
    fun openCamera2(crop: Boolean, resultInvoke: (String) -> Unit) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The capture intent is never launched; it only checks that some app can handle image
        // capture before PictureSelector opens the camera.
        if (intent.resolveActivity(ActivityUtils.getTopActivity().packageManager) != null) {
            // Both branches are identical except that this one attaches PickerCropEngine, so the
            // result may carry a cut path.
            if (crop)
                PictureSelector.create(ActivityUtils.getTopActivity())
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(PickerCropEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // Only the first item is read. If no crop was produced, the cut path
                            // is empty and the original file path is returned instead.
                            if (TextUtils.isEmpty(result[0].cutPath))
                                resultInvoke.invoke(result[0].realPath)
                            else
                                resultInvoke.invoke(result[0].cutPath)
                        }

                        // Left empty, so `resultInvoke` is never called when the user backs out.
                        override fun onCancel() {

                        }

                    })
            else
                PictureSelector.create(ActivityUtils.getTopActivity())
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            if (TextUtils.isEmpty(result[0].cutPath))
                                resultInvoke.invoke(result[0].realPath)
                            else
                                resultInvoke.invoke(result[0].cutPath)
                        }

                        override fun onCancel() {

                        }

                    })
        } else {
            // Shown when no app answers the capture intent; the callback is not called.
            ToastUtils.showShort("No access to the camera")
        }
    }

    /**
     * Picks one image from the gallery. Single selection mode with direct return is meant to end
     * the picker after one image is chosen.
     */
    fun openGallery2(crop: Boolean, resultInvoke: (String) -> Unit) {
        if (crop)
            PictureSelector.create(ActivityUtils.getTopActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PickerImageEngine.create())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setCropEngine(PickerCropEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (TextUtils.isEmpty(result[0].cutPath))
                            resultInvoke.invoke(result[0].realPath)
                        else
                            resultInvoke.invoke(result[0].cutPath)
                    }

                    override fun onCancel() {

                    }

                })
        else
            PictureSelector.create(ActivityUtils.getTopActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PickerImageEngine.create())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (TextUtils.isEmpty(result[0].cutPath))
                            resultInvoke.invoke(result[0].realPath)
                        else
                            resultInvoke.invoke(result[0].cutPath)
                    }

                    // As with the camera, cancelling leaves the caller without any callback.
                    override fun onCancel() {

                    }

                })

    }
}
