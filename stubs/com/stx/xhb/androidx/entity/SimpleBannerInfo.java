// Stand-in for XBanner androidx 1.x (com.stx.xhb.androidx), not served here: only the members the app calls.
package com.stx.xhb.androidx.entity;

/**
 * Base for banner models that have no title.
 */
public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
