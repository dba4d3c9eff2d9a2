/*
 * Stand-in for skin-support's SkinCompatSupportable (skin.support:skin-support, not served here):
 * a view that re-reads its resources when the skin changes.
 */
package skin.support.widget;

public interface SkinCompatSupportable {

    void applySkin();
}
