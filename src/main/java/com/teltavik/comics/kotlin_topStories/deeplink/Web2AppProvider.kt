/*
 * Keeps web-to-app attribution data in SPUtils preferences and fires attribution events from it. A
 * Web2AppBean arrives either AES-decrypted from the clipboard (checkClipboard, tried first by
 * init) or through saveWeb2AppJson. It is stored as JSON under "web2App", and getWeb2App re-parses
 * it for each report. The book id taken from the bean's link is added to the "reportVideoIds" set.
 * Play/read and chapter-unlock reports fire only for ids in that set that are not yet in
 * "reportWatchVideoIds" or "reportUnlockVideoIds", while the lead report is gated by one persisted
 * flag.
 */
package com.teltavik.comics.kotlin_topStories.deeplink

import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.teltavik.comics.R
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean
import app.deeplink.DeepLinkHandler
import kfs.ColorScheme
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Web2AppProvider {

    /**
     * Checked and then set by reportChaptersSuccessEvent so that a second call while a chapter
     * report is in flight returns early; nothing in this object clears it.
     */
    internal val chapterReportGuard = AtomicBoolean(false)
    /**
     * SupervisorJob keeps one failed report coroutine from cancelling the others launched on this
     * shared IO scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * 获取lead事件上报状态
     * @param resetLead  true 同时标记为已上报
     * @return true 已经上报过lead事件
     */
    fun consumeLeadReport(resetLead: Boolean = false): Boolean {
        // The flag is read before it is written, so the first call with resetLead = true returns
        // false and later calls return true.
        val isLeadReport = SPUtils.getInstance().getBoolean("leadSingleReport", false)
        LogUtils.d("Web2AppProvider isLeadReport: $isLeadReport")
        if (resetLead) {
            SPUtils.getInstance().put("leadSingleReport", true)
        }
        return isLeadReport
    }

    /**
     *  更新落地页信息
     */
    fun updateWeb2App(
        bookId: String,
        eventSourceUrl: String?,
        fbc: String?,
        fbp: String?,
        adid: String?
    ) {
        // Only an already stored bean is patched; with nothing stored the call does nothing, and
        // null arguments leave their fields unchanged.
        getWeb2App()?.let { link ->
            eventSourceUrl?.let { link.eventJson?.eventSourceUrl = it }
            fbc?.let { link.eventJson?.userData?.fbc = it }
            fbp?.let { link.eventJson?.userData?.fbp = it }
            adid?.let { link.adid = it }
            LogUtils.d("Web2AppProvider updateWeb2App: 更新落地页信息 bookId = $bookId ${link}")
            // The parsed bean is a fresh copy, so the edits last only because it is serialized
            // back under the same key here.
            SPUtils.getInstance()
                .put("web2App", GsonUtils.toJson(link))
            // Adds bookId to reportVideoIds so that later play/read and unlock reports for this
            // book pass their gate.
            saveVideoIdReport(bookId)
        }
    }

    /**
     *  保存落地页信息
     */
    fun saveWeb2AppJson(web2App: Web2AppBean, doSave: Boolean = true) {
        LogUtils.d("Web2AppProvider saveWeb2AppJson: 本地保存落地页信息 $web2App")
        if (doSave) {
            // Saves the link before the scheme check, so even links of a foreign scheme still
            // reach DeepLinkProvider.
            DeepLinkProvider.instance.setLinkUrl(web2App.link, true)
        }
        SPUtils.getInstance()
            .put("web2App", GsonUtils.toJson(web2App))
        val context = ColorScheme.mContext
        val u = Uri.parse(web2App.link)

        LogUtils.d("Web2AppProvider saveWeb2AppJson: 跳转链接 $u")

        val scheme = u.scheme
        // Links whose scheme is neither the app's configured scheme nor "novelmanga" are stored
        // but register no book id.
        if (context.getString(R.string.jalvarel_scheme_bag_host) != scheme
            && "novelmanga" != scheme
        ) {
            return
        }

        val params = DeepLinkHandler.parseQueryParams(u, u.queryParameterNames)

        // Uses the same rule as getLinkBookId: readBook always registers its bookId, and
        // goToNative does so only when a page parameter is present.
        when (u.lastPathSegment) {
            "readBook" -> {
                params["bookId"]?.let {
                    saveVideoIdReport(it)
                }
            }

            "goToNative" -> {
                if (params["page"] != null) {
                    params["bookId"]?.let {
                        saveVideoIdReport(it)
                    }
                }
            }
        }
    }

    /**
     *  生成随机eventId
     */
    internal fun getRandomEventId(): String {
        val base = "xxxxxxxx-xxxx-4xxx-xxxx-xxxxxxxxxxxx"
        val char = "abcdefghijklmnopqrstuvwxyz0123456789"

        val times = System.currentTimeMillis()

        // 按模板位置取时间戳的数字，超出部分随机
        var timesIndex = 0
        // timesIndex advances at every template position, dashes and the fixed 4 included, so a
        // 13-digit millisecond value feeds positions 0 to 12. Each timestamp digit d is turned
        // into char[d], so digit 3 becomes 'd', and those positions only hold the letters a to j.
        // Position 8 is a dash, so its digit is skipped. Every x after position 12 gets a random
        // pick from all 36 characters.
        val eventId = base.map {
            val char = if (it.toString() == "x") {
                if (timesIndex <= times.toString().length - 1) {
                    char[times.toString()[timesIndex].toString().toInt()]
                } else {
                    char.random()
                }
            } else {
                it
            }
            timesIndex++
            char
        }.joinToString("")

        LogUtils.d("Web2AppProvider getRandomEventId: $eventId")

        return eventId
    }

    /**
     * 获取当前屏幕密度
     */
    internal fun getScreenDensityText(): String {
        // The pattern has no integer digit, so 2.0 is formatted as "2.00" and 0.5 as ".50".
        return DecimalFormat(".00").format(ScreenUtils.getScreenDensity())
    }

    /**
     * 获取落地页信息
     */
    fun getWeb2App(): Web2AppBean? {

        val web2AppJson = SPUtils.getInstance().getString("web2App", "")

        // A missing key falls back to "", so "nothing stored" and "empty JSON" both return null.
        if (TextUtils.isEmpty(web2AppJson)) {
            return null
        }

        val fromJson = GsonUtils.fromJson(web2AppJson, Web2AppBean::class.java)

        LogUtils.d("Web2AppProvider getWeb2App: $fromJson")
        return fromJson
    }

    /**
     * 上报lead事件
     */
    fun reportLeadEvent() {
        LogUtils.d("Web2AppProvider reportLeadEvent: 上报注册事件")

        // Passing true marks the lead as reported before anything is sent, so the lead is not
        // retried later, even when no bean is stored or the launched report fails.
        if (consumeLeadReport(true)) {
            return
        }

        val web2App = getWeb2App() ?: return
        scope.launch {
            reportLeadEventLauncher(web2App)
        }
    }

    /**
     * 上报成功事件
     *  bookId 上报对应的bookId
     */
    fun reportChaptersSuccessEvent(bookId: String) {
        LogUtils.d("Web2AppProvider reportChaptersSuccessEvent: 上报章节解锁成功事件 $bookId====")
        //判断是否有保存资源信息
        val reportVideoIds = getVideoReportIds()
        // Only books registered through a saved or updated link can produce an unlock report.
        if (reportVideoIds.isEmpty()) {
            return
        }
        if (!reportVideoIds.contains(bookId)) {
            return
        }

        //是否已经上报过
        if (isUnlockBookIdReport(bookId)) return

        //是否正在上报 防止多次触发
        if (chapterReportGuard.get()) return
        // The guard is raised before the bean lookup, so it is already set when the stored bean is
        // missing.
        chapterReportGuard.set(true)

        val webUrl = getWeb2App() ?: return
        scope.launch {
            // The scope already runs on IO, so this switch only wraps the log line.
            withContext(Dispatchers.IO) {
                LogUtils.d("Web2AppProvider reportChaptersSuccessEvent: ${webUrl.eventJson}")
            }
            processChapterUnlockEvent(webUrl, bookId)
        }

    }

    /**
     * 获取剪切板内容 并处理
     * @return true 已处理剪切板数据, false 继续原逻辑
     */
    fun checkClipboard(): Boolean {
        try {
            //获取剪切板内容
            val sequence = ClipboardUtils.getText()
            // An empty clipboard means no attribution to process, and init goes on to its usual
            // path.
            if (sequence.isNullOrEmpty()) {
                LogUtils.d("Web2AppProvider init: 剪切板没有内容")
                return false
            }
            LogUtils.d("Web2AppProvider checkClipboard: 剪切板有内容 $sequence")
            //解密剪切板内容
            val uuidDecrypt = ConvertUtils.bytes2String(
                EncryptUtils.decryptHexStringAES(
                    sequence.toString(),
                    "YOUR_AES_KEY".toByteArray(),
                    "AES/CBC/PKCS5Padding",
                    "YOUR_AES_IV".toByteArray()
                )
            )
            LogUtils.d("Web2AppProvider checkClipboard: 解密内容 $uuidDecrypt")
            //转换Bean对象
            val web2App = GsonUtils.fromJson(
                uuidDecrypt,
                Web2AppBean::class.java
            ) ?: return false
            // A bean without eventJson is treated as not attribution data, and the clipboard is
            // left as it was.
            web2App.eventJson ?: return false
            //清空剪切板
            ClipboardUtils.copyText("")

            web2App.sourceType = 0

            // When a bean is already stored it is kept. The new link is only used for navigation,
            // and only if its book has not been seen in any of the three id sets.
            val web2AppCh = getWeb2App()
            if (web2AppCh != null) {
                val linkBookId = getLinkBookId(web2App.link)
                // A link whose book id cannot be read reports false, so init continues with its
                // usual lead-check path.
                if (linkBookId == null || linkBookId.isBlank()) {
                    return false
                }
                //是否已经上报过
                if (getVideoReportIds().contains(linkBookId)) {
                    return true
                }
                //是否已经上报过播放事件
                if (isWatchBookIdReport(linkBookId)) {
                    return true
                }
                //是否已经上报过解锁事件
                if (isUnlockBookIdReport(linkBookId)) {
                    return true
                }
                //保存跳转链接
                DeepLinkProvider.instance.setLinkUrl(web2App.link, true)
                return true
            }
            // This is the first attribution seen, so it is saved and its book id is registered
            // through saveWeb2AppJson.
            saveWeb2AppJson(web2App)
        } catch (e: Exception) {
            return false
        }

        return true
    }
    /**
     * 判断当前bookId是否上报了播放事件
     * false 表示需要调用播放事件的 false 可以上报播放事件 ture 跳过
     */
    private fun isWatchBookIdReport(bookId: String): Boolean {
        LogUtils.d("Web2AppProvider isWatchBookIdReport: $bookId")
        // The set is filled by saveWatchVideoIdReport; an absent key yields an empty set, so the
        // result is false.
        return SPUtils.getInstance()
            .getStringSet("reportWatchVideoIds", HashSet<String>())
            .contains(bookId)
    }

    /**
     * 获取 设备user_id
     */
    internal suspend fun responseUserId(): Int {
        return withContext(Dispatchers.IO) {
            // With no stored id the default "0" gives 0, and toInt throws on any non-numeric
            // stored value.
            SPUtils.getInstance()
                .getString(AppConstants.Key.UserId, "0").toInt()
        }
    }

    /**
     * 初始化信息
     */
    fun init() {

        NetworkUtils.getIPAddress(true)
        NetworkUtils.getBroadcastIpAddress()

        //没拿到剪切板内容 走原逻辑
        if (checkClipboard()) {
            return
        }
        //已经上报过lead事件则不再处理
        if (consumeLeadReport()) {
            LogUtils.d("Web2AppProvider init: 已经上报过lead事件，不再处理")
            return
        }
        scope.launch {
            suspendInit()
        }
    }

    /**
     * 上报[playRead]事件
     */
    fun reportPlayReadEvent(bookId: String) {
        LogUtils.d("Web2AppProvider reportPlayReadEvent: 上报播放/阅读事件 $bookId")
        //判断是否有保存资源信息
        val reportVideoIds = getVideoReportIds()
        if (reportVideoIds.isEmpty()) return
        if (!reportVideoIds.contains(bookId)) return
        //是否已经上报过
        if (isWatchBookIdReport(bookId)) return
        val webUrl = getWeb2App()
        if (webUrl != null) {
            scope.launch {
                playReadEventReportLauncher(webUrl, bookId)
            }
        }
    }

    /**
     * 购买事件[purchase]
     */
    fun reportPurchaseEvent(
        productId: String,
        orderId: String,
        price: String,
        typeName: String
    ) {
        LogUtils.d("Web2AppProvider reportPurchaseEvent: 上报购买事件")

        // Purchases are not gated by the id sets or any flag, only by a stored bean being present.
        val webUrl = getWeb2App() ?: return
        scope.launch {
            PurchaseReportLauncher(webUrl, typeName, productId, price, orderId).invoke(this)
        }
    }

    /**
     * 获取跳转上报ID
     */
    @Suppress("DEPRECATION")
    private fun getLinkBookId(url: String): String? {
        val u = Uri.parse(url)
        LogUtils.d("Web2AppProvider getLinkBookId: 跳转链接 $u")
        val scheme = u.scheme
        if (ColorScheme.mContext.getString(R.string.jalvarel_scheme_bag_host) != scheme && "novelmanga" != scheme) {
            return null
        }

        val params = DeepLinkHandler.parseQueryParams(u, u.queryParameterNames)
        when (u.lastPathSegment) {
            "readBook" -> {
                return params["bookId"]
            }
            "goToNative" -> {
                // goToNative without a page parameter yields null, the same as an unknown path or
                // a foreign scheme.
                return if (params["page"] != null) params["bookId"] else null
            }
        }

        return null
    }

    /**
     * 保存跳转videoId
     *  简单保存跳转的id
     */
    private fun saveVideoIdReport(videoId: String) {
        val reportVideoIds =
            SPUtils.getInstance()
                .getStringSet("reportVideoIds", HashSet<String>())
        // The returned set is copied rather than edited in place, because SharedPreferences
        // forbids modifying the set it hands out. The set also keeps a repeated id only once.
        val newReportVideoIds = HashSet<String>()
        newReportVideoIds.addAll(reportVideoIds)
        newReportVideoIds.add(videoId)
        SPUtils.getInstance()
            .put("reportVideoIds", newReportVideoIds)
    }

    /**
     * 获取上报videoId
     * Lead 动态链接视频Id , 已经上报的跳转视频id集合
     */
    private fun getVideoReportIds(): Set<String> =
        SPUtils.getInstance()
            .getStringSet("reportVideoIds", HashSet<String>())

    /**
     * 保存成功事件上报Id
     * 如果解锁的视频id不再 videoReportIds 中不用上报
     */
    @Suppress("DEPRECATION")
    internal fun saveUnlockBookIdReport(bookId: String) {
        LogUtils.d("Web2AppProvider saveUnlockBookIdReportState: 保存当前id上报状态 $bookId")
        val reportUnlockBookIds = SPUtils.getInstance()
            .getStringSet("reportUnlockVideoIds", HashSet<String>())
        // Same copy-then-put pattern as saveVideoIdReport; isUnlockBookIdReport reads this set to
        // block repeat unlock reports.
        val newIds = HashSet<String>()
        newIds.addAll(reportUnlockBookIds)
        newIds.add(bookId)
        SPUtils.getInstance()
            .put("reportUnlockVideoIds", newIds)
    }

    /**
     * 判断当前bookId是否有解锁
     * true 表示已经解锁过 false 没有解锁过
     */
    private fun isUnlockBookIdReport(bookId: String): Boolean {
        LogUtils.d("Web2AppProvider isUnlockBookIdReport: $bookId")
        return SPUtils.getInstance()
            .getStringSet("reportUnlockVideoIds", HashSet<String>())
            .contains(bookId)
    }

    /**
     * 保存当前id上报状态
     * 上报的bookId 记录在 reportWatchVideoIds 集合中
     */
    @Suppress("DEPRECATION")
    internal fun saveWatchVideoIdReport(bookId: String) {
        LogUtils.d("Web2AppProvider savePlayAudioIdReportState: 保存当前id上报状态 $bookId")
        val reportWatchVideoIds = SPUtils.getInstance()
            .getStringSet("reportWatchVideoIds", HashSet<String>())
        // Fills the set that isWatchBookIdReport reads, so each book's play/read report is sent
        // once.
        val newIds = HashSet<String>()
        newIds.addAll(reportWatchVideoIds)
        newIds.add(bookId)
        SPUtils.getInstance()
            .put("reportWatchVideoIds", newIds)
    }

    /**
     * Uses the same key, IV and transformation as the clipboard decryption in checkClipboard, so
     * its output decrypts there. The hex is lowercased, for example "3F" becomes "3f".
     */
    internal fun encryptUuid(uuid: String): String {
        LogUtils.d("Web2AppProvider uuidEncrypt() called with: uuid = $uuid")
        return EncryptUtils
            .encryptAES2HexString(
                uuid.toByteArray(),
                "YOUR_AES_KEY".toByteArray(),
                "AES/CBC/PKCS5Padding",
                "YOUR_AES_IV".toByteArray()
            )
            .lowercase()
    }

}
