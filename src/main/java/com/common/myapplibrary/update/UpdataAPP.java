/*
 * Checks a server for a newer build and walks the user from a prompt to the system installer.
 * updataApp fetches the update JSON, and onSuccess parses it and compares its versionCode with the
 * installed one. Only when the server's code is larger does it show the dialog. Choosing 立即更新
 * calls download, which writes the apk into the cache directory under a progress dialog; install
 * then hands the file to the package installer. Every failure along the way ends quietly, except a
 * failed download, which shows a toast.
 */
package com.common.myapplibrary.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.DownLoadUtils;
import com.common.myapplibrary.httpclient.HttpCallBack;
import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.JsonParseException;

import java.io.File;

/**
 * 检查更新：有新版本时询问用户，下载 apk 后交给系统安装
 */
public class UpdataAPP {

    /**
     * @param url 更新信息接口，返回 {"state","msg","data":{versionCode,versionName,content,url}}
     */
    public static void updataApp(final Context context, String url) {
        // Only a reply that parses can lead to a prompt; request errors and no network end the
        // check silently.
        OkHttpManager.getInstance(context).executGet(url, null, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                UpdateResult updateResult;
                try {
                    // Malformed JSON ends the check without a prompt.
                    updateResult = GsonUtils.gsonJson(result, UpdateResult.class);
                } catch (JsonParseException e) {
                    return;
                }
                // Only state "200" with a data object counts; a null result or any other state
                // ends the check silently.
                if (updateResult == null || !"200".equals(updateResult.getState()) || updateResult.getData() == null) {
                    return;
                }
                UpdateInfo info = updateResult.getData();
                // The comparison is strictly greater, so an equal code never prompts: against an
                // installed 12, a server 12 shows nothing and 13 shows the dialog.
                if (info.versionCode > getVersionCode(context)) {
                    showUpdateDialog(context, info);
                }
            }

            @Override
            public void onError(Exception e) {
                // 检查失败不提示，下次再查
            }

            @Override
            public void notNet() {
            }
        });
    }

    private static long getVersionCode(Context context) {
        try {
            // PackageInfoCompat reads the version code as a long on both old and new platform
            // versions.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // An unreadable own package counts as 0, so any positive server code is treated as
            // newer.
            return 0;
        }
    }

    private static void showUpdateDialog(final Context context, final UpdateInfo info) {
        // The answer comes back later; the screen that asked may be gone by then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A null versionName leaves only the title prefix; 以后再说 just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + (info.versionName == null ? "" : info.versionName))
                .setMessage(info.content)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, info.url);
                    }
                })
                .show();
    }

    private static void download(final Context context, String url) {
        // The horizontal bar runs 0 to 100 and cannot be cancelled, so the user waits until
        // onResponse or onError dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        // Every update uses the same path, cache/apk/update.apk.
        String saveDir = new File(context.getCacheDir(), "apk").getAbsolutePath();
        DownLoadUtils.getInstance().download(url, saveDir, "update.apk", new DownLoadUtils.OnDownloadListener() {
            @Override
            public void onBefore() {
                progressDialog.show();
            }

            @Override
            public void onResponse(File file) {
                progressDialog.dismiss();
                // The dialog is dismissed first, so it is gone when the installer screen opens.
                install(context, file);
            }

            @Override
            public void onProgress(float progress, long total) {
                // Called on the download thread; ProgressDialog posts the change itself.
                progressDialog.setProgress((int) (progress * 100));
            }

            @Override
            public void onError(Exception e) {
                progressDialog.dismiss();
                ToastUtils.showToast("下载失败", 100);
            }
        });
    }

    /**
     * 安装 apk；7.0 起通过 FileProvider（authority 为 包名.fileprovider）给安装器读权限
     */
    private static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the install screen start even from a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The apk MIME type routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Gson reads data as UpdateInfo through this subclass's type argument.
     */
    private static class UpdateResult extends HttpResult<UpdateInfo> {
    }

    /**
     * Gson fills these fields from the data object by matching field names, so renaming a field
     * breaks the parse.
     */
    private static class UpdateInfo {
        /**
         * 服务器上的版本号，大于本机 versionCode 时提示更新
         */
        private int versionCode;
        private String versionName;
        /**
         * 更新说明
         */
        private String content;
        /**
         * apk 下载地址
         */
        private String url;
    }
}
