/*
 * Hosts a single RewardsFragment for the rewards screen. initView2 sets the layout. initData2 then
 * reads the "url" intent extra, passes it to a new fragment through setUrl, and adds that fragment
 * to the fragment_reward container in one committed transaction.
 */
package app.rewards;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpActivity;

import mvp.BasePresenter;

public class RewardsActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    public void initView2() {
        setContentView(R.layout.jalvarel_activity_rewards);
    }

    @Override
    public void initData2() {
        super.initData2();
        FrameLayout fragmentReward = (FrameLayout) findViewById(R.id.fragment_reward);

        String url = getIntent().getStringExtra("url");
        try {
            RewardsFragment rewardsFragment = new RewardsFragment();
            // A null or empty extra makes the fragment build its default welfare URL in
            // loadWelcomePage, because TextUtils.isEmpty treats both alike.
            rewardsFragment.setUrl(url);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(fragmentReward.getId(), rewardsFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter backs this activity; the hosted fragment creates its own H5Presenter.
        return null;
    }
}
