/*
 * Makes sure a drawable resource archive is present under the app's external data directory,
 * downloading and unzipping it when it is missing. If drawable.zip already exists and is
 * non-empty, onFinish runs immediately on the caller's thread. Otherwise a fresh .tmp file is
 * created and AppResourceDownload fills it. The archive is then unzipped into rootDir, and the tmp
 * file is renamed to drawable.zip so the next call takes the fast path. onFinish is reached
 * whether or not the download succeeds.
 */
package com.teltavik.comics.kotlin_topStories.provider

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import config.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object DrawableFileProvider {
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    // 读取 drawable 文件根目录
    val rootDir:String = "${PathUtils.getExternalAppDataPath()}/2.1.2/"

    val drawableDir = "${PathUtils.getExternalAppDataPath()}/2.1.2/drawable/"
    /**
     * 初始化 : 下载 drawable 资源压缩包并解压到根目录
     */
    fun init(onFinish: () -> Unit) {
        val saveFile = "${rootDir}drawable.zip"
        // The download goes to a separate tmp path, so drawable.zip appears only after a
        // successful unzip and rename.
        val tmpFile = "${saveFile}.tmp"

        //如果有这个文件了，直接返回
        if (FileUtils.isFileExists(saveFile) && FileUtils.getFileLength(saveFile) > 0) {
            onFinish.invoke()
            return
        } else {
            FileUtils.createFileByDeleteOldFile(tmpFile)
        }

        scope.launch {
            withContext(Dispatchers.IO){
                try {
                    val url = "${ApiConfig.CDN_URL}app_resources/${"Sampleapp".lowercase()}/${"Sampleapp".lowercase()}_2.1.2.zip"
                    AppResourceDownload.downloadResFile(url, tmpFile) { success ->
                        scope.launch {
                            if (success) {
                                withContext(Dispatchers.IO) {
                                    try {
                                        // If unzipFile returns null, the tmp file keeps its name,
                                        // so the next init deletes it and downloads again.
                                        if (ZipUtils.unzipFile(tmpFile, rootDir) != null) {
                                            File(tmpFile).renameTo(File(saveFile))
                                        }
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                            // The splash waits for this call, so a failed download finishes too.
                            onFinish.invoke()
                        }
                        success
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

}
