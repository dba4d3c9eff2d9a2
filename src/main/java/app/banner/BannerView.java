/*
 * Hosts the discover banner by inflating a binding that holds a pager and an indicator. At
 * construction it wires the indicator, a fade transformer, an adapter and a click handler into the
 * pager, and it receives its pages later through setData. A page click looks up the bean at that
 * position in the pager's data and may stop for a forced login. Otherwise it opens the bean's
 * command as a deep link, reports a click event and sends a request keyed by the bean id; only an
 * error from that request is logged.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import app.dialog.FadePageTransformer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;

import java.util.List;

import analytics.EventTracker;

import util.ActivityJumper;

import discover.adapter.DiscoverBannerProvider;

import app.http.ApiServiceHolder;

import app.binding.DiscoverBannerBinding;

import scheduler.MainScheduler;

import app.deeplink.DeepLinkHandler;

public class BannerView extends FrameLayout {
    public DiscoverBannerBinding binding;

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The context is cast to ComponentActivity so the pager can follow the activity lifecycle;
     * creating this view from any other context throws ClassCastException.
     */
    public final void setupPager(Context context) {
        int dp4 = SizeUtils.dp2px(4.0F);
        binding.bannerIndicator.setIndicatorDrawable(R.drawable.jalvarel_ic_bannner_indicator_normal,
                        R.drawable.jalvarel_ic_bannner_indicator_seleted)
                .setIndicatorGap(dp4);
        binding.bannerPager
                .registerLifecycleObserver(((ComponentActivity) context).getLifecycle())
                .setIndicatorView(binding.bannerIndicator)
                .setPageTransformer(new FadePageTransformer())
                .setAdapter(new DiscoverBannerProvider(8))
                .setOnPageClickListener((view, position)->{
                    onBannerClick(context, view, position);
                });
    }

    public final void initView(Context context) {
        // Inflating with attachToRoot set to true adds the layout as this FrameLayout's child, and
        // the binding must exist before setupPager reads its pager and indicator.
        binding = DiscoverBannerBinding.inflate(LayoutInflater.from(context), this, true);
        setupPager(context);
    }

    /**
     * 点击Banner
     */
    private void onBannerClick(Context context, View view, int position) {
        // position indexes the list passed to setData, so the pager must have received data before
        // any click arrives.
        DiscoverBannerBean bean = (DiscoverBannerBean) binding.bannerPager.getData().get(position);
        // When the helper reports that a login prompt was shown, the deep link, the event and the
        // request are all skipped.
        if (ActivityJumper.showForceLoginIfNeeded(context, bean.getCmd())) {
            return;
        }
        DeepLinkHandler.openDeepLink(context, bean.getCmd());
        // 统计
        EventTracker.reportEvent("discover_click", "banner" );
        ApiServiceHolder.getInstance().getService().deleteEntryById(String.valueOf(bean.getId()))
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(
                        (response) -> onLoadSuccess(response),
                        (throwable) -> onLoadError(throwable)
                );
    }

    public void setData(List<DiscoverBannerBean> data) {
        // Replaces the pager's pages with the given beans; the click handler reads from this same
        // list.
        binding.bannerPager.create(data);
    }

    public static void onLoadSuccess(HttpResponse response) throws Exception {

    }

    public static void onLoadError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
    }
}
