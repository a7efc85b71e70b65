// Stand-in for XBanner androidx 1.x (com.stx.xhb.androidx), not served here: only the members the app calls.
package com.stx.xhb.androidx.entity;

/**
 * What a banner model gives: its image (usually a url) and its title.
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
