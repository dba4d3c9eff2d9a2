/*
 * Shows a list of genres as swipeable pages, one ClassifyDetailFragment per genre, with a
 * MagicIndicator tab strip above them and a title bar that follows the current page. initData2
 * depends on the position, title and genre list that createPresenter reads from the intent extras.
 * Tapping a tab (onTabClick) and swiping (the page change listener) both end in selectTab, which
 * keeps position and title in step with the page on screen.
 */
package app.discover;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.dialog.StateLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import discover.adapter.CategoryNavigatorAdapter;

import app.adapter.FragmentAdapter;
import app.adapter.TabClickListener;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import contract.ListPresenter;

import mvp.BasePresenter;

public class ClassifyDetailActivity extends BaseMvpActivity<BasePresenter> implements TabClickListener {

    @BindView(R.id.tab_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_container)
    ViewPager mViewPagerContainer;
    @BindView(R.id.title_view)
    StateLayout mTitleView;

    /**
     * Index of the selected genre page. It starts from the intent extra and is rewritten by
     * selectTab.
     */
    public int position;
    /**
     * Text in the title bar. It starts as the intent's title and becomes the selected genre's name
     * after any selectTab call.
     */
    public String title;
    /**
     * Genres from the intent, in order. Each one becomes one page and one tab at the same index.
     */
    public List<DiscoverModel.Items.GenresList> categories;


    @Override
    public ListPresenter createPresenter() {
        // The activity must be started with extras holding position, title and the genre list,
        // because the bundle is read here without a check.
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position");
        title = bundle.getString("title");
        //获取目录Tag
        categories = bundle.getParcelableArrayList("discover_classify_index");
        // No presenter is built for this screen. Each page loads its own data.
        return null;
    }

    @Override
    public void onTabClick(View view, int position) {
        // selectTab runs first so the title changes at once. If the page really changes, the page
        // change listener calls selectTab again with the same index.
        selectTab(position);
        mViewPagerContainer.setCurrentItem(position);
    }

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_classify_detail);
    }

    @Override
    public void initData2() {
        mTitleView.setTitle(title);
        // With a null or empty list the title is still set, but no pages, tabs or adapters are
        // created.
        if (categories == null || categories.size() == 0) {
            return;
        }

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            DiscoverModel.Items.GenresList categoryTagBean = categories.get(i);
            // Each page is keyed by the genre's cid and type, which become the fragment's tag id
            // and type id.
            ClassifyDetailFragment fragment = ClassifyDetailFragment.newInstance(categoryTagBean.getCid(),categoryTagBean.getType());
            fragments.add(fragment);
        }
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        // The adapter gets this activity as its TabClickListener, so tapping a tab reaches
        // onTabClick.
        CategoryNavigatorAdapter adapter = new CategoryNavigatorAdapter(categories,this);
        commonNavigator.setAdapter(adapter);
        mIndicator.setNavigator(commonNavigator);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments);
        mViewPagerContainer.setAdapter(fragmentAdapter);
        // The limit equals the page count, so every fragment is kept alive. With 5 genres, all 5
        // pages keep their loaded lists while the user swipes.
        mViewPagerContainer.setOffscreenPageLimit(fragments.size());

        // Links the indicator's scrolling and selection to the pager.
        ViewPagerHelper.bind(mIndicator,mViewPagerContainer);
        // The listener is added only after this jump, so the starting page does not go through
        // selectTab and the title stays the one from the intent.
        mViewPagerContainer.setCurrentItem(position);
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * position must be a valid index into categories, because List.get throws for an index outside
     * the list.
     */
    public final void selectTab(int position){
        this.position = position;
        this.title = categories.get(position).getName();
        mTitleView.setTitle(title);
    }
}
