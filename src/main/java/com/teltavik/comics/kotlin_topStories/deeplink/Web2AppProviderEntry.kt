/*
 * Looks up this device's IP through the API, builds two query-style descriptions of the device,
 * encrypts both, and asks the server for a landing-page record that matches either one, together
 * with the user id. A matched record gets sourceType 1. If it carries eventJson, it is saved and
 * its lead event is reported through Web2AppProvider. Every network call blocks through
 * blockingFirst, so callers run it off the main thread, as suspendInit does. Any exception is
 * caught and dropped, so a failure leaves no trace beyond the debug log.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import app.http.ApiServiceHolder
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppUuid
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider.encryptUuid
import com.teltavik.comics.kotlin_topStories.deeplink.Web2AppProvider.getScreenDensityText
import util.AppPrefs

/**
 * 第一次请求IP接口
 */
suspend fun firstRequestIpApi() {
    try {
        val ipResponse:HttpResponse<String> = ApiServiceHolder.getInstance().service.fetchRawText().blockingFirst()
        LogUtils.d("init: ${GsonUtils.toJson(ipResponse)}")
        // Because && binds tighter than ||, code 0 is accepted whatever data holds, while code 200
        // also needs non-empty data.
        if(ipResponse.code == 0||ipResponse.code == 200&&!ipResponse.data.isNullOrEmpty()){
            val ip = ipResponse.data
            val deviceModel = DeviceUtils.getModel() // 设备型号
            val devicePixelRadio = getScreenDensityText()//设备像素比
            val language = LanguageUtils.getSystemLanguage().language.uppercase()//语言
            val osVersion = "Android ${DeviceUtils.getSDKVersionName()}"
            val encryptUuid = "deviceModel=$deviceModel&" +
                    "devicePixelRadio=$devicePixelRadio&" +
                    "ip=$ip&" +
                    "language=$language&" +
                    "osVersion=${osVersion}"
            // Same fields as the first string minus deviceModel, so the server gets a second key
            // that does not depend on the model name.
            val encryptUuid2 = "devicePixelRadio=$devicePixelRadio&" +
                    "ip=$ip&" +
                    "language=$language&" +
                    "osVersion=${osVersion}"
            val encrypted = encryptUuid(encryptUuid)
            val encrypted2 = encryptUuid(encryptUuid2)
            // 0 is the default when no id is stored, and only then is requestUserId called.
            var userId = AppPrefs.getIntValue("user_id",0)
            if (userId==0){
                userId = requestUserId()
            }
            try {
                // Both encrypted strings go in one list, with the model-based one first.
                val web2AppBeanResponse: HttpResponse<Web2AppBean> =
                    ApiServiceHolder.getInstance().service.fetchWeb2AppByUuid(
                        Web2AppUuid(mutableListOf(encrypted,encrypted2),userId)
                    ).blockingFirst()
                LogUtils.d("init: 落地页信息 ${GsonUtils.toJson(web2AppBeanResponse)}")
                if (web2AppBeanResponse.code == 0||web2AppBeanResponse.code == 200){
                    val web2AppBean = web2AppBeanResponse.data
                    // The source type is set before the record is saved, so the stored copy
                    // carries it.
                    web2AppBean.sourceType = 1
                    // Records without eventJson are neither saved nor reported.
                    if (web2AppBean.eventJson!=null){
                        sendWeb2AppEvent(web2AppBean)
                    }
                }
            }catch (e:Exception){
                // request failures are ignored
            }
        }
    }catch (e: Exception) {
        // request failures are ignored
    }
}

/**
 * Keeps the landing record the server attributed to this device and reports its lead event.
 */
internal fun sendWeb2AppEvent(web2AppBean: Web2AppBean) {
    Web2AppProvider.saveWeb2AppJson(web2AppBean)
    Web2AppProvider.reportLeadEvent()
}
