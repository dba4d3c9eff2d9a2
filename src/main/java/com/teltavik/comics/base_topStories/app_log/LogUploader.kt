/*
 * Uploads a local log file to an Alibaba OSS bucket and reports the outcome through optional
 * callbacks. uploadLog first builds an object key from the file name, the current date in GMT+8
 * and the stored user id, then uploadFile2 starts an asynchronous put with a client made by
 * createOssClient. That client gets its credentials through an OSSAuthCredentialsProvider pointed
 * at an STS path on ApiConfig.BASE_URL. Each upload builds its own client, so uploads share no
 * state, and uploadLog returns before the upload finishes.
 */
package com.teltavik.comics.base_topStories.app_log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import config.ApiConfig
import util.AppPrefs

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.MainScope

/**
 * 日志文件上传到OSS
 */
object LogUploader {
    private val scope = MainScope()

    fun uploadLog(
        path: String,
        success: (() -> Unit)? = null,
        fail: (() -> Unit)? = null
    ) {
        // The key is built here, before any network work, so the date in it is the day the upload
        // starts.
        val objectKey = buildObjectKey(path)
        uploadFile2(objectKey, path, success, fail)
    }

    /**
     * app/log/android/project名字/日期/用户id/filename
     */
    private fun buildObjectKey(
        filePath: String
    ): String {
        // Only the text after the last slash is kept: "/sdcard/logs/a.zip" gives "a.zip", while
        // "/sdcard/logs/" ends in a blank segment and falls back to "log.zip".
        val split = filePath.split("/")
        val fileName = split.last().let {
            if (it.isBlank()) {
                "log.zip"
            } else it
        }
        val dateString = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply {
            // 统一使用北京时间（GMT+8:00）
            timeZone = TimeZone.getTimeZone("GMT+8:00")
        })
        // A user id that was never stored reads as 0, so such uploads all share a "0" segment for
        // that day.
        val userId = AppPrefs.getIntValue("user_id", 0)
        // For user 42 and "/sdcard/logs/a.zip" this yields
        // "app/log/android/StoryApp/yyyy-MM-dd/42/a.zip", with the formatted date in the third
        // slot.
        return String.format(
            "app/log/android/%s/%s/%s/%s",
            "StoryApp", dateString, userId, fileName
        )
    }

    /**
     * 上传文件到OSS上
     * @param objectKey 上传到OSS上的目标地址
     * @param filePath 待上传文件的路径地址
     * @param successCallback 上传成功时的回调
     * @param failureCallback 上传失败时的回调
     */
    private fun uploadFile2(
        objectKey: String,
        filePath: String,
        successCallback: (() -> Unit)? = null,
        failureCallback: (() -> Unit)? = null
    ) {
        LogUtils.d("AliOssReport 开始上传日志 objectKey = $objectKey, filePath = $filePath")
        // A new client is created for every upload rather than kept in the object.
        val ossClient = createOssClient()
        val putObjectRequest =
            PutObjectRequest("istory-log", objectKey, filePath).apply {
                this.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                    onUploadProgress(request, currentSize, totalSize)
                }
            }
        ossClient.asyncPutObject(
            putObjectRequest,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    LogUtils.d("AliOssReport onSuccess() request = $request, result = $result")
                    // Both callbacks are optional; when one is null the outcome is only written to
                    // the log.
                    if (successCallback != null) {
                        successCallback.invoke()
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    LogUtils.d("AliOssReport onFailure() request = $request, clientException = $clientException, serviceException = $serviceException")
                    if (failureCallback != null) {
                        failureCallback.invoke()
                    }
                }
            })
    }

    private fun createOssClient(): OSS {
        val provider = OSSAuthCredentialsProvider(ApiConfig.BASE_URL + "/nc-user-service/" + "common/aliyun/sts")
        //该配置类如果不设置，会有默认配置，具体可看该类
        val conf = ClientConfiguration()
        // Connect and socket timeouts are 15 seconds each, and a failing request is retried up to
        // 5 times before onFailure runs.
        conf.connectionTimeout = 15 * 1000;
        conf.socketTimeout = 15 * 1000;
        conf.maxConcurrentRequest = 5;
        conf.maxErrorRetry = 5;
        return OSSClient(Utils.getApp(), ApiConfig.OSS_ENDPOINT, provider, conf)
    }

    private fun onUploadProgress(
        request: PutObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        "uploadFile() request = $request, currentSize = $currentSize, totalSize = $totalSize"
    }
}
