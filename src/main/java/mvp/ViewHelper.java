package mvp;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teltavik.comics.R;

import app.dialog.EmptyErrorView;
import app.dialog.LoadingDialogManager;
import util.ToastHelper;

/**
 * MvpView's default behaviour: toasts for messages, the shared loading dialog, and the screen's
 * empty_error_view for empty, error and loading states.
 */
public class ViewHelper {

    public static EmptyErrorView getErrorView(MvpView view) {
        View root = null;
        if (view instanceof Activity) {
            root = ((Activity) view).getWindow().getDecorView();
        } else if (view instanceof Fragment) {
            root = ((Fragment) view).getView();
        }
        return root == null ? null : root.findViewById(R.id.empty_error_view);
    }

    /**
     * type: "0" empty, "1" error, "2" and "3" loading.
     */
    public static void showEmptyErrorView(MvpView view, String message, String type) {
        EmptyErrorView errorView = view.getErrorView();
        if (errorView != null) {
            errorView.setContent(message, type);
        }
    }

    public static void hideEmptyErrorView(MvpView view) {
        EmptyErrorView errorView = view.getErrorView();
        if (errorView != null) {
            errorView.hide();
        }
    }

    public static void showMessage(MvpView view, String message) {
        ToastHelper.showToast(message);
    }

    public static void showMessage(MvpView view, int messageRes) {
        ToastHelper.showToastRes(messageRes);
    }

    /**
     * The int (a duration or the server's code, as the screens pass it) changes nothing shown.
     */
    public static void showMessage(MvpView view, String message, int code) {
        ToastHelper.showToast(message);
    }

    public static void showLoadingDialog(MvpView view) {
        LoadingDialogManager.getInstance().showLoading(null);
    }

    /**
     * The screen's own loading, the one its hideLoadingDialog closes; the int (a colour, a delay or
     * a text, as the screens pass it) changes nothing shown.
     */
    public static void showLoadingDialog(MvpView view, int value) {
        view.showLoadingDialog();
    }

    public static void hideLoadingDialog(MvpView view) {
        LoadingDialogManager.getInstance().dismissLoading();
    }
}
