package immersion;

/**
 * A screen's status bar set-up and release.
 */
public interface ImmersionCallback {

    void initImmersionBar();

    void destroy();
}
