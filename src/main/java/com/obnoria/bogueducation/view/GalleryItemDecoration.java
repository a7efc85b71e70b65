/*
 * RecyclerView decoration that gives the first item a wide left margin and the last item a wide
 * right margin, both derived from the screen width, and a fixed gap between the other items. It
 * sets margins on each child's layout params instead of filling outRect.
 */
package com.obnoria.bogueducation.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    int mPageMargin = 15; // item 间的间距
    int mLeftPageVisibleWidth; // 左右两边显示的版面宽度

    public GalleryItemDecoration(Context context) {
        WindowManager wm = ((Activity)context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float density = Resources.getSystem().getDisplayMetrics().density; // 像素密度系数
        // The screen width is converted to dp, then 200 and the gap are subtracted and the rest is
        // halved; for example, a screen 360 dp wide gives (360 - 200 - 15) / 2, which truncates to
        // 72.
        mLeftPageVisibleWidth = (int) ((dm.widthPixels / density - 200 - mPageMargin) / 2);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemPosition = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // A single item gets the wide margin on both sides.
        int leftMargin = itemPosition == 0 ? dp(mLeftPageVisibleWidth) : dp(mPageMargin);
        int rightMargin = itemPosition == (count - 1) ? dp(mLeftPageVisibleWidth) : dp(mPageMargin);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The top 30 and bottom 60 are raw pixels that are not converted; outRect is left to the
        // superclass, so spacing comes only from these margins.
        p.setMargins(leftMargin, 30, rightMargin, 60);
        view.setLayoutParams(p);

        super.getItemOffsets(outRect, view, parent, state);
    }

    private int dp(int value) {
        float density = Resources.getSystem().getDisplayMetrics().density; // 像素密度系数
        // Rounds to the nearest pixel; for example, 15 at density 2.75 gives 41.25 + 0.5, which
        // truncates to 41.
        return (int) (value * density + 0.5f);
    }

}
