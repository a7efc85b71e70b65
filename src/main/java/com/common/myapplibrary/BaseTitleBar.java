/*
 * Compound title bar that inflates its own layout into itself, reads an optional title, back area
 * and right-hand items from XML attributes, and exposes setters so a screen can change them later.
 * The right image and the right text are separate views. The text setters touch only the text
 * view, while the image is changed through getRightImageView.
 */
package com.common.myapplibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用标题栏
 * Left: the back area (btn_title_left); middle: the title; right: an image (btn_title_right)
 * and a text (btn_title_right2), both hidden until given in XML or shown from code.
 */
public class BaseTitleBar extends FrameLayout {
    /**
     * The bar's own layout; setImmerseLayout pads it by the status-bar height.
     */
    public View layout_title;
    private View btnLeft;
    private TextView tvTitle;
    private ImageView btnRight;
    private TextView btnRight2;

    public BaseTitleBar(Context context) {
        // A bar created in code has no attributes, so its title is empty and both right items stay
        // hidden.
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children sit inside this FrameLayout and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title, this, true);
        layout_title = findViewById(R.id.layout_title);
        btnLeft = findViewById(R.id.btn_title_left);
        tvTitle = findViewById(R.id.tv_title);
        btnRight = findViewById(R.id.btn_title_right);
        btnRight2 = findViewById(R.id.btn_title_right2);

        // Title, back area and right-hand items as set in the screen's layout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        // With no title attribute this is null, which TextView shows as empty text.
        tvTitle.setText(a.getString(R.styleable.BaseTitleBar_titleBarTitle));
        // Defaults to visible; false makes the area INVISIBLE rather than GONE, so it still takes
        // its space.
        if (!a.getBoolean(R.styleable.BaseTitleBar_titleBarLeftVisible, true)) {
            btnLeft.setVisibility(View.INVISIBLE);
        }
        // hasValue is checked, so the image keeps whatever the layout set unless the attribute is
        // given.
        if (a.hasValue(R.styleable.BaseTitleBar_titleBarRightImage)) {
            btnRight.setImageDrawable(a.getDrawable(R.styleable.BaseTitleBar_titleBarRightImage));
            btnRight.setVisibility(View.VISIBLE);
        }
        if (a.hasValue(R.styleable.BaseTitleBar_titleBarRightText)) {
            btnRight2.setText(a.getString(R.styleable.BaseTitleBar_titleBarRightText));
            btnRight2.setVisibility(View.VISIBLE);
        }
        // A TypedArray must be recycled after use, and nothing reads a after this line.
        a.recycle();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 左侧返回区域的点击
     */
    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLeftLayoutVisibility(int visibility) {
        btnLeft.setVisibility(visibility);
    }

    /**
     * 右侧文字（btn_title_right2）的显示
     */
    public void setRightLayoutVisibility2(int visibility) {
        btnRight2.setVisibility(visibility);
    }

    /**
     * 右侧文字
     */
    public void setRightTxt(String text) {
        btnRight2.setText(text);
    }

    /**
     * 右侧文字颜色
     */
    public void setTitleRigthColor(int color) {
        // Takes an ARGB colour int, not a resource id, and colours only the right text, not the
        // title.
        btnRight2.setTextColor(color);
    }

    /**
     * 右侧图片（btn_title_right）
     */
    public ImageView getRightImageView() {
        return btnRight;
    }

    /**
     * 右侧文字（btn_title_right2）
     */
    public TextView getTextView() {
        return btnRight2;
    }
}
