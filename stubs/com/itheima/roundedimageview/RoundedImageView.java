// Stand-in for RoundedImageView (com.itheima.roundedimageview), not served here: only the members the app calls.
package com.itheima.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app uses it only as an ImageView (it calls no corner or oval setter, and layout
 * attributes are not read here), so it draws as a plain ImageView.
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
