/*
 * Connects GeneralrulesDetailsActivity's five annotated views and its back-button handler to the
 * layout, and clears them on unbind. Each view is looked up as required with its expected type, so
 * a missing id or a wrong widget type fails at bind time rather than later as a null field. The
 * back button is kept in a field so unbind can detach its listener. unbind clears everything and
 * may run only once.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class GeneralrulesDetailsActivity_ViewBinding implements Unbinder {
    private GeneralrulesDetailsActivity target;

    private View view2131296526;

    public GeneralrulesDetailsActivity_ViewBinding(GeneralrulesDetailsActivity target) {
        // The decor view is the search root, so the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public GeneralrulesDetailsActivity_ViewBinding(final GeneralrulesDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tvLookNum, "field 'tvLookNum'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view2131296526 = view;
        // The listener is debounced, so a rapid second tap does not call myClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GeneralrulesDetailsActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvLookNum = null;
        target.webview = null;

        view2131296526.setOnClickListener(null);
        view2131296526 = null;
    }
}
