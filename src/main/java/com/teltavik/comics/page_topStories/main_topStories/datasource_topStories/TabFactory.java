/*
 * Builds the button and the fragment for one tab from a TabBean. The index picks the button
 * layout, with a separate layout for the rewards tab and a shared one for all others, and then one
 * of five fragment classes. Both are returned together as a Pair for the caller to attach.
 */
package com.teltavik.comics.page_topStories.main_topStories.datasource_topStories;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.Pair;
import app.discover.DiscoverTabFragment;
import app.rewards.RewardsFragment;
import app.widget2.TabItemView;
import app.widget2.WelfareTabItemView;
import mine.MineFragment;

import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BaseMvpFragment;
import com.teltavik.comics.page_topStories.genres_topStories.GenresTabFragment;
import com.teltavik.comics.page_topStories.library_topStories.LibraryFragment;

public class TabFactory {
    public static Pair<TabItemView, Fragment> createTabButtonAndFragment(LayoutInflater inflater, TabBean bean, ViewGroup container) {
        TabItemView button;
        // The rewards tab inflates its own layout, which must have a WelcomeTabItemView root or
        // the cast fails; attachToRoot is false, so the caller adds the view to the container.
        if (bean.getTabIndex() == TabBean.TabIndex.TAB_REWARDS) {
            WelfareTabItemView temp = (WelfareTabItemView) inflater.inflate(R.layout.jalvarel_layouy_tab_rewards_button, container, false);
            button = temp;
            button.setTabImage(bean.getTabImage());
            button.setTabText(bean.getTabText());
        } else {
            button = (TabItemView) inflater.inflate(R.layout.jalvarel_layouy_tab_button, container, false);
            button.setTabImage(bean.getTabImage());
            button.setTabText(bean.getTabText());
        }

        // Stays null when the index matches none of the five constants, so the Pair's second value
        // can be null.
        BaseMvpFragment fragment = null;
        if (bean.getTabIndex() == TabBean.TabIndex.TAB_LIBRARY) {
            fragment = new LibraryFragment();
        } else if (bean.getTabIndex() == TabBean.TabIndex.TAB_DISCOVER) {
            fragment = new DiscoverTabFragment();
        } else if (bean.getTabIndex() == TabBean.TabIndex.TAB_REWARDS) {
            fragment = new RewardsFragment();
        } else if (bean.getTabIndex() == TabBean.TabIndex.TAB_GENRES) {
            fragment = new GenresTabFragment();
        } else if (bean.getTabIndex() == TabBean.TabIndex.TAB_ME) {
            fragment = new MineFragment();
        }
        // Each call creates a new button and a new fragment instance, so calling twice for one
        // bean yields separate objects.
        return new Pair<>(button, fragment);


    }

}
