/*
 * Builds the paths and header text for the app's log files: both paths are computed once, on first
 * access, under the files directory of ColorScheme.mContext, and getLogHeader produces the block
 * written at the start of each log file.
 */
package com.teltavik.comics.base_topStories.app_log

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import java.io.File
import java.util.Locale
import java.util.TimeZone
import kfs.ColorScheme

/**
 * 应用日志相关配置信息
 */
object AppLogConfig {

    /**
     * 日志文件夹路径
     */
    val logFolder: String by lazy {
        // Resolves to <filesDir>/log/log; log files are written here and this folder is what gets
        // zipped.
        ColorScheme.mContext.filesDir.toString() + File.separator + "log" + File.separator + "log"
    }

    /**
     * 日志压缩包路径
     */
    val zipPath: String by lazy {
        // Resolves to <filesDir>/log/zip/ plus the name from LogFileNames; because it is lazy, the
        // name stays fixed after the first read.
        ColorScheme.mContext.filesDir.toString() + File.separator + "log" + File.separator + "zip" + File.separator + LogFileNames().zipFileName()
    }

    /**
     * 获取日志头信息
     */
    fun getLogHeader(): String {
        return "\n" +
                "*************** Log Head ***************\n" +
                "设备厂商          ：${Build.MANUFACTURER}\n" +
                "设备型号          ：${Build.MODEL}\n" +
                "系统版本          ：${Build.VERSION.RELEASE}\n" +
                "Android SDK 版本 ：${Build.VERSION.SDK_INT}\n" +
                "App 名称         ：${AppUtils.getAppName()}\n" +
                "App 版本         ：${AppUtils.getAppVersionName()}\n" +
                "App 版本号       ：${AppUtils.getAppVersionCode()}\n" +
                "App 渠道         ：" + "Storyleaf" + "\n" +
                "国家             ：${Locale.getDefault().country}\n" +
                "时区             ：${TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT)}\n" +
                "*************** Log Head ***************\n\n"
    }

}
