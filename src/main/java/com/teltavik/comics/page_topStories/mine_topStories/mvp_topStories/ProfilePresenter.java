/*
 * Backs the profile edit screen. It loads the account into the view, uploads a chosen avatar file
 * and passes back its stored path, and saves edited fields as a JSON body. Upload errors are
 * reported through the shared LoadingDialogManager and ToastHelper instead of the view. Attaching
 * to a lifecycle calls onVisible. Each request's Disposable is added to mCompositeDisposable.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.dialog.LoadingDialogManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.h5_topStories.bean_topStories.FilePathBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import util.DebugLog;
import util.ToastHelper;

import app.http.ApiServiceHolder;

import contract.IProfilePresenter;
import contract.ProfileView;

import scheduler.MainScheduler;

import background.IoScheduler;

import io.reactivex.disposables.Disposable;

public class ProfilePresenter extends BasePresenterImp<ProfileView> implements IProfilePresenter {

    public ProfilePresenter(ProfileView mView) {
        super(mView);
    }


    private void showProfile(AccountBean accountBean) throws Exception {
        mView.setProfile(accountBean);
    }

    /**
     * Only getFullPath of the returned bean reaches the view.
     */
    private void showModifyImage(FilePathBean filePathBean) throws Exception {
        mView.setModifyImage(filePathBean.getFullPath());
    }


    /**
     * Every error shows the same network error view with "1", and the throwable is neither logged
     * nor shown.
     */
    private void showNetError(Throwable throwable) throws Exception {
        mView.showEmptyErrorView(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error), "1");
    }

    /**
     * Code 0 calls setUpdate and then shows the saved-successfully string from the given context.
     * Any other code shows the server's msg text as it came.
     */
    private void handleSaveResponse(Context context, HttpResponse<Object> httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            mView.setUpdate();
            mView.showMessage(context.getString(R.string.jalvarel_save_successfully));
        } else {
            mView.showMessage(httpResponse.getMsg());
        }
    }

    private void showUpdateError(Throwable t) throws Exception {
        LogUtils.e(t.getMessage());
        mView.showMessage(t.getMessage());
    }

    /**
     * A failure replaces the screen with the error view through showNetError.
     */
    @Override
    public void getProfile() {
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .fetchAccount()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(accountBean -> showProfile(accountBean), throwable -> showNetError(throwable));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Static, so it needs no view. It first dismisses the global loading dialog so the dialog does
     * not stay up after a failed upload, then logs the message and toasts the upload error string.
     */
    public static void handleUploadError(Throwable throwable) throws Exception {
        LoadingDialogManager.getInstance().dismissLoading();
        DebugLog.log("throwable::" + throwable.getMessage());
        ToastHelper.showToastRes(R.string.jalvarel_txt_upload_pic_error);
    }

    @Override
    public void uploadAvatar(File file) {
        // The file goes as a multipart part named "image" under its own file name, so avatar.jpg
        // is sent as field "image" with filename "avatar.jpg".
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .uploadImage(body)
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(filePathBean -> showModifyImage(filePathBean), throwable -> handleUploadError(throwable));
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void onAttachLifecycle(LifecycleOwner owner) {
        onVisible();
    }

    /**
     * The parameters map to different JSON keys: username goes to "nickname" and account goes to
     * "email". Gson's addProperty stores a null String as JSON null, so those fields are sent as
     * null rather than left out.
     */
    @Override
    public void updateProfile(Context context, String avatar, String username, int gender, String birthday, String account) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("avatar", avatar);
        jsonObject.addProperty("nickname", username);
        jsonObject.addProperty("gender", gender);
        jsonObject.addProperty("birthday", birthday);
        jsonObject.addProperty("email", account);
        Disposable disposable = ApiServiceHolder.getInstance().getService()
                .saveProfile(jsonObject)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(objectHttpResponse -> handleSaveResponse(context, objectHttpResponse),
                        throwable -> showUpdateError(throwable));
        mCompositeDisposable.add(disposable);
    }
}
