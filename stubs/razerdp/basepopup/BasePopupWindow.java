// Stand-in for BasePopup 2.x (razerdp.basepopup), not served here: only the members the app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over an android.widget.PopupWindow. The subclass gives its content in
 * onCreateContentView(), which is built in the constructor. Shown under an anchor view, the
 * window covers the screen: the content sits right below the anchor, and the background colour
 * fills either the whole screen or, with setAlignBackground(true), only the part below the anchor.
 * A tap on the background closes the popup when setOutSideDismiss is on (the default).
 */
public abstract class BasePopupWindow {

    private final Activity context;
    private final PopupWindow popupWindow;
    private final FrameLayout root;
    private final View mask;
    private final View contentView;
    private boolean outSideDismiss = true;
    private boolean alignBackground;
    // The content's own top margin, kept below the anchor.
    private int contentTopMargin;

    public BasePopupWindow(Context context) {
        this.context = findActivity(context);
        root = new FrameLayout(context);
        mask = new View(context);
        mask.setBackgroundColor(Color.parseColor("#8f000000"));
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideDismiss) dismiss();
            }
        });
        root.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        contentView = onCreateContentView();
        if (contentView != null) {
            // Taps on the content must not reach the background.
            contentView.setClickable(true);
            FrameLayout.LayoutParams lp = contentView.getLayoutParams() instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) contentView.getLayoutParams()
                    : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP;
            contentTopMargin = lp.topMargin;
            root.addView(contentView, lp);
        }
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
    }

    /** The popup's content, usually createPopupById(layout). */
    public abstract View onCreateContentView();

    /** Played on the content when the popup shows; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Subclasses may give one; it is not played here, as the window closes at once. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates a layout for the content. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(root.getContext()).inflate(layoutId, root, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public Activity getContext() {
        return context;
    }

    /** Whether the back key closes the popup (a focused popup window takes the back key). */
    public void setBackPressEnable(boolean backPressEnable) {
        popupWindow.setFocusable(backPressEnable);
    }

    /** Whether a tap outside the content closes the popup. */
    public void setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        popupWindow.setOutsideTouchable(outSideDismiss);
    }

    /** Whether the background starts below the anchor instead of covering the whole screen. */
    public void setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
    }

    public void setBackgroundColor(int color) {
        mask.setBackgroundColor(color);
    }

    /** Shows the popup below the view with this id in the activity. */
    public void showPopupWindow(int anchorViewId) {
        View anchor = context == null ? null : context.findViewById(anchorViewId);
        if (anchor == null || popupWindow.isShowing()) return;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorBottom = location[1] + anchor.getHeight();

        FrameLayout.LayoutParams maskParams = (FrameLayout.LayoutParams) mask.getLayoutParams();
        maskParams.topMargin = alignBackground ? anchorBottom : 0;
        mask.setLayoutParams(maskParams);
        if (contentView != null) {
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            contentParams.topMargin = anchorBottom + contentTopMargin;
            contentView.setLayoutParams(contentParams);
        }
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, 0);
        Animation show = onCreateShowAnimation();
        if (show != null && contentView != null) contentView.startAnimation(show);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
