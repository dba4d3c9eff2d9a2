package com.teltavik.comics.base_topStories.app_log

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.comics.R
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import u998u997.u999_2
import u998u997.u99d_2

object AppLogProvider {

    /**
     * SupervisorJob keeps one failed upload coroutine from cancelling the others. The file and
     * network work runs on IO below.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * 上传日志失败次数
     */
    private val uploadFailCount = AtomicInteger(0)

    /**
     * 初始化日志
     */
    fun initLogger() {
        val config = u999_2.u999_3().ণ(Int.MIN_VALUE)
            .প(Utils.getApp().getString(R.string.jalvarel_scheme_bag_host))
            .ক()

        u9aeu997.u999_2(true)

        // 日志格式
        val printer = u9abu9e8.u999_2.u9ad_2(AppLogConfig.logFolder)
            .ল(LogFileNames())
            .ঙ(u9b6u9a1.u9b2_2(31457280L, 30))
            .হ(u9a7u995.u9ad_2(1000 * 60 * 60 * 24 * 8.toLong()))
            .দ(u9adu9b0.u999_2())
            .খ(object : u998u99f.u999_2() {
                override fun খ(file: File) {
                    ঙ(AppLogConfig.getLogHeader())
                }
            })
            .ভ()

        u99d_2.ঝ(config, printer)
    }

    /**
     * 生成指定压缩包文件
     */
    private fun createZipFile() {
        // Creates the parent folders and an empty zip file when missing. Throws IOException if
        // either cannot be created.
        val zipFile = File(AppLogConfig.zipPath)
        if (!zipFile.exists()) {
            val zipFolder = zipFile.parentFile
            if (zipFolder != null) {
                if (!zipFolder.exists() && !zipFolder.mkdirs()) {
                    throw IOException("Zip folder ${zipFolder.absolutePath} not created")
                }
            }
            // create Zip File
            if (!zipFile.createNewFile()) {
                throw IOException("Zip file ${AppLogConfig.zipPath} not created")
            }
        }

        // When the path contains "../", this only logs and returns without zipping.
        if (zipFile.absolutePath.contains("../")) {
            u99d_2.ভ("${zipFile.absolutePath} is dangerous!")
            return
        }

        // log folder to zip file
        ZipUtils.zipFile(
            AppLogConfig.logFolder,
            AppLogConfig.zipPath
        )
    }

    /**
     * finishCallback runs exactly once per outer call, on the IO dispatcher, even when zipping
     * fails. Its return value is ignored. Retries call uploadLog() without it.
     */
    fun uploadLog(
        finishCallback: (() -> String)? = null
    ) {
        scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    try {
                        createZipFile()
                        // Upload is attempted only if the zip file exists.
                        if (FileUtils.isFileExists(AppLogConfig.zipPath)) {
                            LogUploader.uploadLog(
                                AppLogConfig.zipPath,
                                success = {
                                    u99d_2.ভ("上传日志成功,删除压缩包：${FileUtils.delete(AppLogConfig.zipPath)}")
                                    uploadFailCount.set(0)
                                    SPUtils.getInstance().put(
                                        "NEED_UPLOAD_LOG", false
                                    )
                                },
                                fail = {
                                    if (uploadFailCount.addAndGet(1) < 3) {
                                        uploadLog()
                                    } else {
                                        uploadFailCount.set(0)
                                    }
                                })
                        }
                    } catch (e: Exception) {
                        if (uploadFailCount.addAndGet(1) < 3) {
                            uploadLog()
                        } else {
                            uploadFailCount.set(0)
                        }
                    }
                } finally {
                    finishCallback?.invoke()
                }
            }
        }
    }
}
