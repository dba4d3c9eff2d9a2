/*
 * Profile actions: read the account, upload an avatar file and save the edited fields;
 * ProfileView, bound to this presenter, receives the results, including the uploaded avatar's URL.
 */
package contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;

import mvp.BasePresenter;

/**
 * The profile screen's presenter (ProfilePresenter).
 */
public interface IProfilePresenter extends BasePresenter {

    void getProfile();

    void uploadAvatar(File file);

    void onAttachLifecycle(LifecycleOwner owner);

    void updateProfile(Context context, String avatar, String username, int gender, String birthday, String account);
}
