// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), not served here: only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator hosts: a view that follows the pager's events.
 */
public interface IPagerNavigator {

    /** Called when the indicator starts hosting this navigator (a View). */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the views from the adapter. */
    void notifyDataSetChanged();
}
