// Stand-in for NineGridView 0.2.x (com.lzy.ninegrid), not served here: only the members the app calls.
package com.lzy.ninegrid;

/**
 * One image of a nine-grid: its urls, and the on-screen size and position that a
 * click handler may fill in for a preview.
 */
public class ImageInfo {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
