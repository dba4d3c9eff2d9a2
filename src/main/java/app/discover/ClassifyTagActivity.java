/*
 * Shows every genre from the intent in a two-column grid. Tapping one opens ClassifyDetailActivity
 * at that genre and reports the chosen cid and type to the server. The whole genre list is passed
 * on unchanged, together with the tapped index, so the detail screen can build one page per genre
 * and start on the tapped one. The screen has no presenter, and the report's result does not
 * affect navigation.
 */
package app.discover;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ApiServiceHolder;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import discover.adapter.GenresAdapter;

import decoration.GridSpacingDecoration;

import scheduler.MainScheduler;

import mvp.BasePresenter;

import app.util.DimenUtils;
import util.ActivityJumper;

public class ClassifyTagActivity extends BaseMvpActivity<BasePresenter> implements GenresAdapter.GenresItemClickListener {
    public List<DiscoverModel.Items.GenresList> genres;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_classify_tag);
    }

    @Override
    public void initData2() {
        RecyclerView rvList = findViewById(R.id.recycler_view);
        // The decoration's column count of 2 must match the GridLayoutManager span count. The 10dp
        // gap is converted to pixels for this screen.
        rvList.addItemDecoration(new GridSpacingDecoration(2, DimenUtils.dpToPx(this,10.0F),false));
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        GenresAdapter adapter = new GenresAdapter(true, R.layout.jalvarel_item_classify_tag);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);

        genres = getIntent().getParcelableArrayListExtra("discover_classify_index");
        // When the extra is null or empty the grid stays empty.
        if (genres != null && genres.size() > 0) {
            adapter.setItems(genres);
        }
    }

    @Override
    public void onItemClick(int position, DiscoverModel.Items.GenresList data) {
        //跳转目录详情
        Bundle bundle = new Bundle();
        // The adapter holds this same list, so its position is also the index into genres that the
        // detail screen starts from.
        bundle.putInt("position",position);
        bundle.putString("title",data.getName());
        // The raw cast holds because getParcelableArrayListExtra returns an ArrayList, and the
        // list reaches this point unchanged.
        bundle.putParcelableArrayList("discover_classify_index", (ArrayList) genres);
        ActivityJumper.startActivityWithBundle(this, ClassifyDetailActivity.class,bundle);
        // The report is sent after the next screen is started. Its result passes through the
        // transformer from MainScheduler, and a failure goes to onError.
        ApiServiceHolder.getInstance().getService().submitCidAction(String.valueOf(data.getCid()),data.getType())
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response->onSuccess(response),e->onError(e));
    }

    public static void onError(Throwable e) throws Exception {
        // Failures are only logged. The user is not told.
        LogUtils.e(e.getMessage());
    }

    /**
     * The response is received and nothing is done with it.
     */
    public static void onSuccess(HttpResponse response) throws Exception {

    }
}
