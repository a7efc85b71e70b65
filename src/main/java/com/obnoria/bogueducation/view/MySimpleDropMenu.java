/*
 * Builds a vertical layout of a tab bar, a one-pixel divider and a container that fills the rest.
 * setDropDownMenu() fills the container, from bottom to top, with the content view, a tinted mask
 * and a frame that holds every panel, all hidden except the content. Tapping a tab hides any open
 * panel and shows that tab's panel and the mask. current holds the open index, so closeMenu()
 * knows what to hide and which index to report. tabBeans, tabViews and popupViews share indices,
 * which is why setDropDownMenu() requires equal sizes.
 */
package com.obnoria.bogueducation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.common.myapplibrary.utils.DisplayUtil;
import com.obnoria.bogueducation.R;
import com.valrarix.simpleDropMenu.bean.TabMenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：顶部一排 tab，点 tab 在内容上方展开对应的面板
 * Tab i opens popup view i; tapping it again, the mask or closeAllMenu() closes it. The callback
 * hears each open (true) and close (false).
 */
public class MySimpleDropMenu extends LinearLayout {
    private LinearLayout tabMenuView;  //tab 栏
    private FrameLayout containerView;  //内容、遮罩、面板
    private FrameLayout popupMenuViews;  //面板
    private View maskView;  //遮罩
    private final List<TabMenuBean> tabBeans = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<View> popupViews = new ArrayList<>();
    private int current = -1;  //展开的 tab，-1 为都收起
    private OnDropDownMenuCallBack callBack;

    public interface OnDropDownMenuCallBack {
        /**
         * isShowing is true when tab index opens and false when it closes.
         */
        void onTabMenuStatusChanged(int index, boolean isShowing);

        void onTabClick(int index, String title);
    }

    public MySimpleDropMenu(Context context) {
        this(context, null);
    }

    public MySimpleDropMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySimpleDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xFFFFFFFF);
        // The bar's height comes from a dimension resource, not from its content.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.drop_menu_tab_height)));

        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.drop_menu_divider));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the container all the height left below the bar and
        // divider.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * 设置 tab、每个 tab 的面板和下面的内容；tabs 和 popupViews 要一样多
     */
    public void setDropDownMenu(List<TabMenuBean> tabs, List<View> popupViews, View contentView) {
        // The size check comes before anything is cleared, so a call with mismatched sizes leaves
        // the old menu intact.
        if (tabs.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabs.size() should be equal popupViews.size()");
        }
        // Reset without hiding anything or calling back: the old panels are removed just below, so
        // no close is reported for them.
        current = -1;
        tabBeans.clear();
        tabBeans.addAll(tabs);
        tabViews.clear();
        this.popupViews.clear();
        tabMenuView.removeAllViews();
        containerView.removeAllViews();

        for (int i = 0; i < tabs.size(); i++) {
            addTab(i, tabs.get(i));
        }

        // A view can have only one parent, so a view that is already attached is first taken out
        // of its parent.
        detach(contentView);
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.drop_menu_mask));
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Added after the content, so it draws over it and takes the taps meant for the content
        // while a panel is open.
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setBackgroundColor(0xFFFFFFFF);
        popupMenuViews.setVisibility(GONE);
        // Added last, so the panels draw on top of the mask; WRAP_CONTENT keeps the frame only as
        // tall as the open panel, with the mask visible below it.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View view : popupViews) {
            detach(view);
            // All panels share one frame and stay GONE until their tab opens them.
            view.setVisibility(GONE);
            popupMenuViews.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.popupViews.add(view);
        }
    }

    public void setOnDropDownMenuCallBack(OnDropDownMenuCallBack callBack) {
        this.callBack = callBack;
    }

    public void setMenuTabText(int index, String text) {
        // Out-of-range indices are ignored here and by the other tab setters.
        if (isTab(index)) {
            tabViews.get(index).setText(text);
        }
    }

    /**
     * tab 文字右边的箭头
     */
    public void setMenuTabIcon(int index, @DrawableRes int resId) {
        if (isTab(index)) {
            tabViews.get(index).setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }
    }

    public void setMenuTabColor(int index, @ColorInt int color) {
        if (isTab(index)) {
            tabViews.get(index).setTextColor(color);
        }
    }

    /**
     * 收起展开的面板
     */
    public void closeAllMenu() {
        closeMenu();
    }

    private void addTab(final int index, TabMenuBean bean) {
        TextView tab = new TextView(getContext());
        tab.setText(bean.title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        // getDimension already returns pixels, so the size is set in px to avoid scaling it twice.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.drop_menu_tab_text_size));
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.drop_menu_tab_text));
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        tab.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 4));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Width 0 with weight 1 splits the bar equally among the tabs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        params.gravity = Gravity.CENTER;
        tabMenuView.addView(tab, params);
        tabViews.add(tab);
    }

    /**
     * 点 tab：展开它，已展开则收起；换 tab 时先收起原来的
     */
    private void switchMenu(int index) {
        if (callBack != null) {
            // Reported on every tap, before any open or close, with the tab's current text, which
            // setMenuTabText may have changed.
            callBack.onTabClick(index, tabViews.get(index).getText().toString());
        }
        // A tab that cannot drop down only closes whatever is open; tapping the open tab closes
        // it.
        if (!tabBeans.get(index).canDropDown || current == index) {
            closeMenu();
            return;
        }
        // Switching from tab 0 to tab 2 reports (0, false) here and then (2, true) below.
        closeMenu();
        current = index;
        popupViews.get(index).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.onTabMenuStatusChanged(index, true);
        }
    }

    private void closeMenu() {
        // Nothing is reported when no panel is open, so closeAllMenu() can be called at any time.
        if (current == -1) {
            return;
        }
        int index = current;
        // current is reset before the callback runs, so a callback that calls closeAllMenu() does
        // nothing more.
        current = -1;
        popupViews.get(index).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        if (callBack != null) {
            callBack.onTabMenuStatusChanged(index, false);
        }
    }

    private boolean isTab(int index) {
        return index >= 0 && index < tabViews.size();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
