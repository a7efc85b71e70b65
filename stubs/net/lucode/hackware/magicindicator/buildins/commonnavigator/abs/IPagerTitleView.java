// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), not served here: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title view in a CommonNavigator (implemented by Views).
 */
public interface IPagerTitleView {

    /**
     * Lacks MagicIndicator's onEnter and onLeave, so titles get no scroll progress.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
