package mvp;

/**
 * BasePresenter's own handling of the fragment hooks: none, the presenters override them.
 */
public class LifecycleHelper {

    public static void onFragmentDestroyView(BasePresenter presenter) {
    }

    public static void onFragmentFirstVisible(BasePresenter presenter) {
    }
}
