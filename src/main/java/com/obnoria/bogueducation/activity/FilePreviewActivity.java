/*
 * Shows a document in a PDFView and downloads it first when needed. initData reads fileName (used
 * as the title), fileUrl and the suffix hz from the intent extras. It builds a local path in the
 * app's external Downloads folder from the URL-derived name plus hz, then either renders the file
 * already there or downloads it with DownLoadUtils and renders it once the download finishes.
 * Without extras, nothing is loaded.
 */
package com.obnoria.bogueducation.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.DownLoadUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.utils.FileUtils;

import java.io.File;

public class FilePreviewActivity extends BaseCommonActivity {
    /**
     * Filled in by FilePreviewActivity_ViewBinding from the layout ids.
     */
    @BindView(R.id.titleView)
    BaseTitleBar titleView;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    private String fileName = "";
    private String fileUrl = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_filepreview;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleView.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fileName = extras.getString("fileName", "");
            fileUrl = extras.getString("fileUrl", "");
            // A missing hz and an empty hz both fall back to ".pdf".
            String hz = extras.getString("hz", ".pdf");
            if (TextUtils.isEmpty(hz)) {
                hz = ".pdf";
            }
            titleView.setTitle(fileName);
            String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The local name depends only on fileUrl and hz, so a later visit with the same URL
            // reuses the file already on disk instead of downloading it again.
            String fileNames = FileUtils.getNameWithSuffix(fileUrl) + hz;
            String filePath = path + File.separator + fileNames;
            LogUtil.v("TAG", filePath);
            File f = new File(filePath);
            if (f.exists()) {
                displayFile(f);
            } else {
                downFile(fileNames);
            }
        }
    }


    @Override
    protected void addListener() {
        titleView.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void displayFile(File file) {
        pdfView.fromFile(file).load();
    }

    /**
     * 下载文件
     */
    private void downFile(String fileName) {
        // The loading indicator started here is stopped in both onResponse and onError, so it
        // clears whichever way the download ends.
        startLoading();
        String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        DownLoadUtils.getInstance().download(fileUrl, path, fileName, new DownLoadUtils.OnDownloadListener() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onResponse(File file) {
                stopLoading();
                displayFile(file);
            }

            @Override
            public void onError(Exception e) {
                stopLoading();
                ToastUtils.showToast("文件下载失败", 100);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
