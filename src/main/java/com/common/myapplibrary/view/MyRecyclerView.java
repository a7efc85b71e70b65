/*
 * Gives the list a layout manager from construction on, so adapters can be set without any setup
 * in code.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with a layout manager from the start: the one named by app:layoutManager in XML,
 * otherwise a vertical LinearLayoutManager. Callers never set one in code.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        // All constructors lead to the three-argument one, so the default is applied exactly once.
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The super constructor already sets a manager named in the XML attributes; the vertical
        // LinearLayoutManager is used only when none was named.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
