/*
 * Reports to the InboxView whether the app may post notifications; onCreate calls init, whose body
 * is empty.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import util.NotificationHelper;

import contract.InboxPresenterBase;
import contract.InboxView;

public class InboxPresenter implements InboxPresenterBase {

    public InboxView view;

    public InboxPresenter(InboxView view) {
        this.view = view;
    }

    public void init() {

    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        init();
    }

    @Override
    public void checkNotify(Context context) {
        // Reads the notification setting again on every call.
        view.checkNotifySetting(NotificationHelper.areNotificationsEnabled(context));
    }
}
