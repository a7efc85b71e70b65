/*
 * RelativeLayout that the user can drag inside its parent and that slides to the nearer side edge
 * on release. Touch handling keeps the last raw pointer position between events, reads the
 * parent's size on each down event, and treats small moves as taps. A touch goes to the normal
 * click handling only when no drag happened and the view sits exactly at the left or right edge;
 * otherwise the view consumes it.
 */
package com.obnoria.bogueducation.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.common.myapplibrary.utils.LogUtil;

public class DragFloatActionLayout extends RelativeLayout {

    /**
     * Raw screen coordinates of the last applied position, used for each move's delta.
     */
    private int lastX;
    private int lastY;
    /**
     * Parent size captured on ACTION_DOWN; it stays zero until a down event arrives with a parent.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Set once a move passes the tap threshold in the current gesture, and reset on each down
     * event.
     */
    private boolean isDrag;
    /**
     * Last computed y; the up handler clamps again only when this is nonzero.
     */
    float y;

    public DragFloatActionLayout(Context context) {
        super(context);
    }

    public DragFloatActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Stops the parent and its ancestors from intercepting the following moves, so
                // scrolling containers don't take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true); //防止事件拦截
                lastX = rawX;
                lastY = rawY;

                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((parentHeight > 0 && parentWidth != 0) == false) {
                    // 父布局尺寸还未取到，不处理拖动
                    isDrag = false;
                    break;
                }

                // The delta is measured from the last applied position, which is updated only
                // after a real move, so small moves add up. For example, two 2 px steps along x
                // give distances of 2 and then 4, and the second step starts the drag.
                int dx = rawX - lastX;
                int dy = rawY - lastY;

                // 移动距离过小时视为点击，避免与点击事件冲突
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance < 3) {// 未拖动时交给系统处理点击事件
                    break;
                }

                isDrag = true;
                float x = getX() + dx;
                y = getY() + dy;

                // 检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = getY() < 0 ? 0 : getY() + getHeight() > parentHeight ? parentHeight - getHeight() : y;

                // x is clamped to the range from 0 to parentWidth - getWidth(); for example, a
                // parent 1080 px wide and a view 200 px wide keep x between 0 and 880. The y check
                // tests the position before this move.
                setX(x);
                setY(y);

                lastX = rawX;
                lastY = rawY;
                LogUtil.e("move", "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY()+";parentHeight="+parentHeight);

                break;
            case MotionEvent.ACTION_UP:
                // 松手后以过渡动画吸附到最近的一边
                if (y != 0) {
                    y = getY() < 0 ? 0 : getY() + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                    setY(y);
                }
                // An up event with no drag while the view sits at an edge does nothing here, which
                // leaves the event to the superclass so a tap still clicks.
                if (isNotDrag()) {

                } else {
                    setPressed(false);
                    // The side is chosen from the finger's raw x, not the view's centre. At or
                    // past half the parent width, the view animates right by the gap that is left;
                    // otherwise x animates to 0. Both animations run for 500 ms with deceleration.
                    if (rawX >= parentWidth / 2) {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                }

                break;
        }

        return isNotDrag() ? super.onTouchEvent(event) : true;
    }

    /**
     * 是否未拖动
     */
    private boolean isNotDrag() {
        // Exact equality is used, so a view resting anywhere but an edge counts as dragged and
        // keeps consuming touches.
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }

}
