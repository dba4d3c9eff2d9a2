/*
 * Switches a single overlay between an empty state, a reload prompt and a loading state by
 * toggling the visibility of three inflated child layouts. Each constructor inflates the same
 * layout and binds the same views, so any of the three creation paths leaves the view fully wired.
 * The loading state builds a frame animation over frameAnimView from a resource array on first use
 * and starts it, and the other states stop it. Tapping the reload button moves to the loading
 * state and then runs reloadAction, which callers replace through setOnActionReload.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import anim.DiscoverPagerAdapter
import com.teltavik.comics.R
import image.loadImage

class EmptyErrorView : RelativeLayout {
    lateinit var emptyLayout: RelativeLayout
    lateinit var emptyImage: ImageView

    lateinit var reloadButton: TextView

    lateinit var loadingLayout: LinearLayout

    lateinit var reloadLayout: RelativeLayout

    lateinit var frameAnimView: ImageView
    /**
     * Null until the first showLoading call builds it, so the other state changes and detach use
     * safe calls and do nothing before then.
     */
    private var frameAnimation: DiscoverPagerAdapter? = null

    lateinit var netErrorImage: ImageView
    /**
     * Defaults to a no-op, so a reload tap before setOnActionReload only switches to the loading
     * state.
     */
    var reloadAction: () -> Unit = {}

    /**
     * Reads the resource array again on every access and yields one id per entry, with -1 where an
     * entry is not a resource reference; the TypedArray must be recycled after use, which is why
     * the ids are copied out first.
     */
    private val imageFrameRes: IntArray
        get() {
            val ta = resources.obtainTypedArray(R.array.frame_anim_image_id)
            val resIds = IntArray(ta.length())
            for (i in resIds.indices) {
                resIds[i] = ta.getResourceId(i, -1)
            }

            ta.recycle()
            return resIds
        }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.jalvarel_empty_error_view, this)

        emptyLayout = findViewById<View>(R.id.rl_empty) as RelativeLayout
        emptyImage = findViewById<View>(R.id.iv_empty) as ImageView

        reloadButton = findViewById<View>(R.id.btn_reload) as TextView
        reloadButton.setOnClickListener { btnview: View -> onReloadClick(this, btnview) }

        loadingLayout = findViewById<View>(R.id.loading_ll) as LinearLayout

        reloadLayout = findViewById<View>(R.id.rl_reload) as RelativeLayout
        frameAnimView = findViewById<View>(R.id.iv_frame_anim) as ImageView
        netErrorImage = findViewById<View>(R.id.iv_net_error) as ImageView

        emptyImage.loadImage( "jalvarel_ic_history_empty")
        netErrorImage.loadImage("jalvarel_ic_network_error")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        View.inflate(context, R.layout.jalvarel_empty_error_view, this)

        emptyLayout = findViewById<View>(R.id.rl_empty) as RelativeLayout
        emptyImage = findViewById<View>(R.id.iv_empty) as ImageView

        reloadButton = findViewById<View>(R.id.btn_reload) as TextView
        reloadButton.setOnClickListener { btnview: View -> onReloadClick(this, btnview) }

        loadingLayout = findViewById<View>(R.id.loading_ll) as LinearLayout

        reloadLayout = findViewById<View>(R.id.rl_reload) as RelativeLayout
        frameAnimView = findViewById<View>(R.id.iv_frame_anim) as ImageView
        netErrorImage = findViewById<View>(R.id.iv_net_error) as ImageView

        emptyImage.loadImage( "jalvarel_ic_history_empty")
        netErrorImage.loadImage("jalvarel_ic_network_error")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.jalvarel_empty_error_view, this)

        emptyLayout = findViewById<View>(R.id.rl_empty) as RelativeLayout
        emptyImage = findViewById<View>(R.id.iv_empty) as ImageView

        reloadButton = findViewById<View>(R.id.btn_reload) as TextView
        reloadButton.setOnClickListener { btnview: View -> onReloadClick(this, btnview) }

        loadingLayout = findViewById<View>(R.id.loading_ll) as LinearLayout

        reloadLayout = findViewById<View>(R.id.rl_reload) as RelativeLayout
        frameAnimView = findViewById<View>(R.id.iv_frame_anim) as ImageView
        netErrorImage = findViewById<View>(R.id.iv_net_error) as ImageView

        emptyImage.loadImage( "jalvarel_ic_history_empty")
        netErrorImage.loadImage("jalvarel_ic_network_error")
    }

    /**
     * Stops and releases the frame animation before the framework detaches a child, so the
     * animation is shut down when views leave this container.
     */
    override fun detachViewFromParent(child: View) {
        frameAnimation?.stop()
        frameAnimation?.release()
        super.detachViewFromParent(child)
    }

    fun setOnActionReload(action: () -> Unit) {
        reloadAction = action
    }

    /**
     * Each show method sets exactly one of the three layouts visible and the other two gone, while
     * hideAll sets all three gone.
     */
    fun showReload() {
        emptyLayout.setVisibility(View.GONE)
        reloadLayout.setVisibility(View.VISIBLE)
        loadingLayout.setVisibility(View.GONE)

        frameAnimation?.stop()
    }

    fun showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE)
        reloadLayout.setVisibility(View.GONE)
        loadingLayout.setVisibility(View.GONE)

        frameAnimation?.stop()
    }

    fun showLoading() {
        emptyLayout.setVisibility(View.GONE)
        reloadLayout.setVisibility(View.GONE)
        loadingLayout.setVisibility(View.VISIBLE)
        frameAnimation?.stop()
        // The animation is built only here and only once, then reused; the hosting context must
        // implement LifecycleOwner or this cast throws.
        if (frameAnimation == null) {

            frameAnimation = DiscoverPagerAdapter(
                frameAnimView, context as LifecycleOwner,
                imageFrameRes,
                27,
                true
            )
        } else {
            frameAnimation?.stop()
        }

        // Runs for both a newly built and a reused animation.
        frameAnimation?.start()
    }

    fun hideAll() {
        emptyLayout.setVisibility(View.GONE)
        reloadLayout.setVisibility(View.GONE)
        loadingLayout.setVisibility(View.GONE)

        frameAnimation?.stop()
    }

    /**
     * Loading is shown before reloadAction runs, so a callback that synchronously calls showEmpty
     * or showReload overrides the loading state.
     */
    private fun onReloadClick(errorView: EmptyErrorView, view: View) {
        errorView.showLoading()
        reloadAction()
    }
}
