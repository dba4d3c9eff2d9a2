/*
 * Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware:MagicIndicator, not served here).
 * The part of a MagicIndicator that lays out the titles and follows the pager.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
