/*
 * Adds nothing to AppCompatButton: the three constructors only pass through, so XML attributes,
 * styles and compound drawables apply as they would for a plain button.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with an icon; the icon is the button's compound drawable set in XML
 * (android:drawableLeft etc.).
 */
public class IconButton extends AppCompatButton {

    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
