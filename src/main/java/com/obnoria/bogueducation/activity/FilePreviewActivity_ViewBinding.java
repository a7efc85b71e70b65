/*
 * Connects FilePreviewActivity's titleView and pdfView fields to views found by id and clears them
 * again in unbind. The search starts from the window's decor view unless a view is passed in. A
 * missing or wrongly typed view makes findRequiredViewAsType throw, with the field named in the
 * message.
 */
package com.obnoria.bogueducation.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.obnoria.bogueducation.R;

public class FilePreviewActivity_ViewBinding implements Unbinder {
    private FilePreviewActivity target;

    public FilePreviewActivity_ViewBinding(FilePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FilePreviewActivity_ViewBinding(FilePreviewActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", BaseTitleBar.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        FilePreviewActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.pdfView = null;
    }
}
