// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), not served here: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title sits in the navigator, in px.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
}
