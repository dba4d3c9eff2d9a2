/*
 * Holds three static methods that accept a title click listener and do nothing with it.
 */
package app.dialog;

final public class TitleListenerStubs {

    public static void ignoreBackClicks(CommonTitleView.OnCommonTitleClickListener listener) { }
    public static  void ignoreRightTwoClicks(CommonTitleView.OnCommonTitleClickListener listener) { }
    public static void ignoreRightBtnClicks(CommonTitleView.OnCommonTitleClickListener listener) { }

}
