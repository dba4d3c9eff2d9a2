/*
 * Downloads a URL to a local file and reports the outcome through a callback. Each call launches a
 * coroutine on the shared scope, switches to Dispatchers.IO for a blocking OkHttp call, streams
 * the response body into saveFilePath, and deletes that file on any failure. Control then returns
 * to the main thread, where onFinish receives the result.
 */
package com.teltavik.comics.kotlin_topStories.provider

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

object AppResourceDownload {
    private const val TAG = "AppResourceDownload"
    /**
     * SupervisorJob keeps one failed download from cancelling other coroutines on this scope, and
     * work resumes on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Returns at once. onFinish runs later on the main thread, with true only when the response
     * was 2xx and its body was copied to the file.
     */
    fun downloadResFile(url: String, saveFilePath: String, onFinish: (Boolean) -> Boolean) {
        scope.launch {
            var isSuccess = false
            withContext(Dispatchers.IO) {
                try {
                    val download = OkHttpClient().newCall(Request.Builder().url(url).build())
                    // A failed transfer is treated like an empty result path
                    val path = try {
                        download.execute().use { response ->
                            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                            File(saveFilePath).outputStream().use { response.body!!.byteStream().copyTo(it) }
                            saveFilePath
                        }
                    } catch (e: Throwable) {
                        LogUtils.e(TAG, "download resource file failed...$e")
                        ""
                    }
                    LogUtils.i(TAG, "download resource file finish,return path = $path")
                    // A blank path means the inner catch ran, so any partly written file is
                    // removed.
                    if (path.isNotBlank()) {
                        isSuccess = true
                        LogUtils.i(TAG, "unzip resource file success")
                    } else {
                        isSuccess = false
                        FileUtils.delete(saveFilePath)
                        LogUtils.e(TAG, "resource file path is null...")
                    }
                } catch (e: Exception) {
                    isSuccess = false
                    LogUtils.e(TAG, "download resource failed,errorMsg = ${e.message}")
                    FileUtils.delete(saveFilePath)
                }
            }
            LogUtils.i(TAG, "resource download isSuccess = $isSuccess")
            // Runs on Dispatchers.Main because the withContext block has returned.
            onFinish(isSuccess)
        }
    }

}
