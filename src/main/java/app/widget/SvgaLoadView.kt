/*
 * Plays SVGA animations fetched from a URL inside an SVGAImageView, decoding through one
 * SVGAParser per view. On a successful decode the result is wrapped in a drawable, set on the view
 * and started, and then the caller's onComplete runs. Failed loads never call onComplete.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

class SvgaLoadView(context: Context, set: AttributeSet?) :
    SVGAImageView(context, set) {
    private val parser = SVGAParser(context)
    private val tag = "K"
    // 加载失败时显示默认图片
    fun loadOrFallback(fallbackResId: Int, url: String?, onComplete: () -> Unit) {
        // The catch covers a malformed URL and anything decodeFromURL throws synchronously, while
        // decode failures reported later reach onError instead; both paths show the fallback. A
        // null url does nothing, not even the fallback.
        try{
            url?.let{
                parser.decodeFromURL(
                    URL(it),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                            this@SvgaLoadView.setImageDrawable(drawable)
                            startAnimation()
                            onComplete()
                        }
                        override fun onError() {
                            this@SvgaLoadView.setImageResource(fallbackResId)
                        }
                    }
                )
            }
        }catch(e: Exception){
            setImageResource(fallbackResId)
        }
    }

    // 如果只是想加载动画，不需要fallback功能
    fun loadFromUrl(url: String?,onComplete: () -> Unit) {
        // Unlike loadOrFallback, a malformed URL here throws to the caller, and a decode failure
        // leaves the current image unchanged.
        url?.let {
            parser.decodeFromURL(
                URL(it),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                        this@SvgaLoadView.setImageDrawable(drawable)
                        startAnimation()
                        onComplete()
                    }
                    override fun onError() {
                        // 可以选择什么都不做，保持原始的imageResource设置
                    }
                }
            )
        }
    }
}
