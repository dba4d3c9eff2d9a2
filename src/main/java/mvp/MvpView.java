/*
 * Gives every view interface its empty, error, message and loading behaviour through default
 * methods that pass the view itself to ViewHelper. An implementing Activity or Fragment gets them
 * without writing code and can override any one of them.
 */
package mvp;

import app.dialog.EmptyErrorView;

/**
 * What a presenter asks of its screen. The defaults live in ViewHelper; screens override them.
 */
public interface MvpView<P> {

    default EmptyErrorView getErrorView() {
        return ViewHelper.getErrorView(this);
    }

    default void showEmptyErrorView(String message, String type) {
        ViewHelper.showEmptyErrorView(this, message, type);
    }

    default void hideEmptyErrorView() {
        ViewHelper.hideEmptyErrorView(this);
    }

    default void showMessage(String message) {
        ViewHelper.showMessage(this, message);
    }

    default void showMessage(int messageRes) {
        ViewHelper.showMessage(this, messageRes);
    }

    default void showMessage(String message, int code) {
        ViewHelper.showMessage(this, message, code);
    }

    default void showLoadingDialog() {
        ViewHelper.showLoadingDialog(this);
    }

    /**
     * ViewHelper calls this view's no-argument showLoadingDialog, so an override of that form also
     * serves this one.
     */
    default void showLoadingDialog(int value) {
        ViewHelper.showLoadingDialog(this, value);
    }

    default void hideLoadingDialog() {
        ViewHelper.hideLoadingDialog(this);
    }
}
