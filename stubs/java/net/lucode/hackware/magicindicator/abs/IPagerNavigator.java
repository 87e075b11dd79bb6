/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * here serves.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: a view that follows the pager's scroll, selection and state.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
