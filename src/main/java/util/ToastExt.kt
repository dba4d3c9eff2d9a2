package util

/**
 * Shows the text as a short toast (PreferenceAdapter's limit hint).
 */
fun String.showToast() {
    ToastHelper.showShortToast(this)
}
