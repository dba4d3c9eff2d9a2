/*
 * Shows a list of recommended books fetched from the API, then hides itself after five seconds.
 * show() makes the view INVISIBLE and starts loadRecommend. Its result goes to fillRecommendData,
 * which turns each item into an expandable root node with one child, reverses the list and hands
 * it to the adapter. It then restarts the auto-hide timer and makes the view visible. Null or
 * empty data, the close button and the timer all end in hide, which sets GONE and disposes the
 * timer.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.HomeRecommendData;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.RootRecommendBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.SecondRecommendBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.AutoDisposeHelper;

import io.reactivex.Observable;

import adapter.RecommendAdapter;

import app.http.ApiServiceHolder;

import util.ColorUtils;

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import scheduler.MainScheduler;

import image.ImageLoader;

import background.IoScheduler;

public class RecommendView  extends ConstraintLayout {
    public RecommendAdapter adapter;
    public AppCompatImageView closeButton;
    /**
     * The pending auto-hide timer; it is replaced on each successful load and disposed by hide, so
     * a stale timer cannot hide a newer list.
     */
    public Disposable disposable;

    public RecommendView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    //设置推荐数据
    private void fillRecommendData(List<RootRecommendBean> dataArray, HomeRecommendData data) throws Exception {
        // Builds one root node per item, each holding a single child node with name, chapter,
        // types and progress; null data or an empty item list hides the view instead.
        if (data != null) {
            if (data.getItems() != null && data.getItems().size() > 0) {
                List<HomeRecommendData.ItemsBean> itemsBeans = data.getItems();
                for (int i = 0; i < itemsBeans.size(); i++) {
                    HomeRecommendData.ItemsBean currentData = itemsBeans.get(i);
                    List<BaseNode> contentList = new ArrayList<>();

                    SecondRecommendBean secondRecommendBean = new SecondRecommendBean();
                    secondRecommendBean.setBookId(currentData.getBookId());
                    secondRecommendBean.setBookName(currentData.getBookName());
                    secondRecommendBean.setChapter(currentData.getChapter());
                    secondRecommendBean.setRecommend(currentData.isIsRecommend());
                    secondRecommendBean.setTypes(currentData.getTypes());
                    secondRecommendBean.setProgress(currentData.getProgress());

                    contentList.add(secondRecommendBean);

                    RootRecommendBean rootRecommendBean = new RootRecommendBean();
                    rootRecommendBean.setBookId(currentData.getBookId());
                    rootRecommendBean.setCover(currentData.getCover());
                    rootRecommendBean.setRecommend(currentData.isIsRecommend());
                    rootRecommendBean.setSecondRecommendBeanData(contentList);
                    // Only the first item in the response starts expanded.
                    if (i == 0){
                        rootRecommendBean.setExpanded(true);
                    } else {
                        rootRecommendBean.setExpanded(false);
                    }
                    dataArray.add(rootRecommendBean);
                }

                //数据反转
                Collections.reverse(dataArray);

                // After the reverse, the response's last item comes first: items A, B, C appear as
                // C, B, A, so the expanded A is the last row.
                adapter.setData(dataArray);

                // hide automatically after 5 seconds
                if (disposable != null && !disposable.isDisposed()) {
                    // Cancels the previous timer so that an earlier load cannot hide this list
                    // before its own five seconds pass.
                    disposable.dispose();
                }
                disposable = Observable.timer(5, TimeUnit.SECONDS)
                        .compose(AutoDisposeHelper.getSingleTransformer())
                        .subscribe(aLong -> onTimerTick(aLong), throwable -> onTimerError(throwable));

                // Visibility is set last, after the adapter has its data; show() left the view
                // INVISIBLE while loading.
                this.setVisibility(VISIBLE);
            } else {
                hide();
            }
        } else {
            hide();
        }
    }

    /**
     * Called from both constructors; it inflates the layout into this view and wires up the list
     * and the close button.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.jalvarel_recommend_view_layout, this);
        setBackgroundColor(ColorUtils.getColor(context, R.color.jalvarel_main_back_ground));
        RecyclerView recyclerView = findViewById(R.id.rv_recyclerview);
        closeButton = findViewById(R.id.iv_close);

        ImageLoader.setSkinImage(closeButton, "jalvarel_ic_dialog_close");

        adapter = new RecommendAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();

        closeButton.setOnClickListener(this::onCloseClick);
    }


    private void onCloseClick(View view) {
        hide();
    }

    /**
     * Also reached from the timer and from empty loads; disposing the timer here keeps it from
     * firing after a manual close.
     */
    public void hide() {
        this.setVisibility(GONE);
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    private void onTimerTick(Long t) throws Exception {
        hide();
    }

    /**
     * Receives timer errors; the body is empty, so the view's visibility stays as it was.
     */
    public static void  onTimerError(Throwable e) throws Exception{

    }

    /**
     * The view's context is cast to LifecycleOwner, so it must be one, and the subscription is
     * bound to that lifecycle. Each call makes a new empty list, so repeated loads never append to
     * earlier rows.
     */
    public final void loadRecommend() {
        List<RootRecommendBean> dataArray = new ArrayList<>();
        ApiServiceHolder.getInstance().getService().fetchHomeRecommend()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .as(AutoDisposeHelper.autoDispose((LifecycleOwner) getContext()))
                .subscribe(data -> fillRecommendData(dataArray, data), throwable -> onLoadError(throwable));
    }

    /**
     * Load failures are handed here and ignored, leaving the view INVISIBLE if show() started the
     * load.
     */
    public static void onLoadError(Throwable e) throws Exception { }

    /**
     * INVISIBLE rather than GONE keeps the view's layout space while data loads; fillRecommendData
     * then shows or hides it.
     */
    public void show() {
        this.setVisibility(INVISIBLE);
        loadRecommend();
    }
}
