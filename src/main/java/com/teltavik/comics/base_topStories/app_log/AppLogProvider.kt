/*
 * Configures XLog to write log files into AppLogConfig.logFolder, and uploads that folder as a zip
 * at AppLogConfig.zipPath through LogUploader. initLogger must run before logs reach the files.
 * uploadLog zips on an IO thread and submits the archive, calling itself again on failure;
 * uploadFailCount is shared across these attempts, so a chain stops after three failures.
 */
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
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.writer.SimpleWriter

object AppLogProvider {

    /**
     * The SupervisorJob keeps a failed upload coroutine from cancelling the scope, so later
     * uploadLog calls can still launch.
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
        // A level of Int.MIN_VALUE lets every log level through; the tag comes from a string
        // resource.
        val config = LogConfiguration.Builder().logLevel(Int.MIN_VALUE)
            .tag(Utils.getApp().getString(R.string.jalvarel_scheme_bag_host))
            .build()

        AndroidPrinter(true)

        // 日志格式
        val printer = FilePrinter.Builder(AppLogConfig.logFolder)
            .fileNameGenerator(LogFileNames())
            .backupStrategy(FileSizeBackupStrategy2(31457280L, 30))
            .cleanStrategy(FileLastModifiedCleanStrategy(1000 * 60 * 60 * 24 * 8.toLong()))
            .flattener(ClassicFlattener())
            .writer(object : SimpleWriter() {
                override fun onNewFileCreated(file: File) {
                    // Runs each time the writer opens a new file, so every file, including one
                    // opened after a size rollover, starts with the device and app header.
                    appendLog(AppLogConfig.getLogHeader())
                }
            })
            .build()

        // The printer rolls over at 31457280 bytes (30 MiB), keeps up to 30 backups, and removes
        // files last modified more than 8 days ago (1000*60*60*24*8 = 691200000 ms).
        XLog.init(config, printer)
    }

    /**
     * 生成指定压缩包文件
     */
    private fun createZipFile() {
        // An IOException thrown here is caught in uploadLog and counted as a failed attempt.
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

        if (zipFile.absolutePath.contains("../")) {
            XLog.d("${zipFile.absolutePath} is dangerous!")
            return
        }

        // log folder to zip file
        ZipUtils.zipFile(
            AppLogConfig.logFolder,
            AppLogConfig.zipPath
        )
    }

    fun uploadLog(
        finishCallback: (() -> String)? = null
    ) {
        // The coroutine starts on Main, but all file and upload work runs under Dispatchers.IO.
        scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    try {
                        createZipFile()
                        if (FileUtils.isFileExists(AppLogConfig.zipPath)) {
                            // On success, the zip is deleted, the failure count is reset and the
                            // NEED_UPLOAD_LOG flag is cleared.
                            LogUploader.uploadLog(
                                AppLogConfig.zipPath,
                                success = {
                                    XLog.d("上传日志成功,删除压缩包：${FileUtils.delete(AppLogConfig.zipPath)}")
                                    uploadFailCount.set(0)
                                    SPUtils.getInstance().put(
                                        "NEED_UPLOAD_LOG", false
                                    )
                                },
                                fail = {
                                    if (uploadFailCount.addAndGet(1) < 3) {
                                        // The first and second failures retry (counts 1 and 2 are
                                        // below 3); the third resets the count to 0 and stops.
                                        // Retries pass no finishCallback.
                                        uploadLog()
                                    } else {
                                        uploadFailCount.set(0)
                                    }
                                })
                        }
                    } catch (e: Exception) {
                        if (uploadFailCount.addAndGet(1) < 3) {
                            // An exception from zipping or submitting takes the same retry path
                            // and uses the same counter.
                            uploadLog()
                        } else {
                            uploadFailCount.set(0)
                        }
                    }
                } finally {
                    // Runs once per call after this attempt's zip-and-submit step, whether or not
                    // it threw; the String it returns is ignored.
                    finishCallback?.invoke()
                }
            }
        }
    }
}
