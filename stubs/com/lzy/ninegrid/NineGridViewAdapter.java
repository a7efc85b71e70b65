// Stand-in for NineGridView 0.2.x (com.lzy.ninegrid), not served here: only the members the app calls.
package com.lzy.ninegrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the images of a grid; the grid calls onImageItemClick when one of them is tapped.
 */
public class NineGridViewAdapter {
    // Read by NineGridView (same package).
    final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        // A null list becomes an empty one in this stub, while NineGridViewAdapter keeps the list
        // as given.
        this.imageInfo = imageInfo != null ? imageInfo : new ArrayList<ImageInfo>();
    }

    /**
     * Called with the tapped image's index; does nothing by default.
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
