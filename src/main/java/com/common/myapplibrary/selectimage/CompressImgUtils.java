/*
 * Compresses a list of local image paths with Luban into an "upload" folder under external
 * storage, then hands the resulting file paths to a CompressListener. getInstance stores the given
 * Context in a static field shared by every caller and lazily creates the single instance, so
 * compressImg always works with the Context passed most recently. Each per-file success or error
 * counts toward the input size. When the count reaches that size, the listener receives the
 * compressed paths and the target folder path.
 */
package com.common.myapplibrary.selectimage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressImgUtils {

    public static CompressImgUtils compressImgUtils;
    private static Context context;

    private CompressImgUtils() {

    }

    /**
     * The static context is overwritten on every call, even when the instance already exists.
     */
    public static CompressImgUtils getInstance(Context ctx) {
        context = ctx;
        if (compressImgUtils == null) {
            compressImgUtils = new CompressImgUtils();

        }
        return compressImgUtils;
    }

    public void compressImg(final List<String> paths, final CompressListener listener) {

        final List<String> comppaths = new ArrayList<>();
        // A one-element array lets the anonymous listener below increment the failure count.
        final int[] failed = {0};
        Luban.with(context)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getFilePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Rejects empty paths and any path ending in ".gif", ignoring case, so
                        // "a.GIF" is excluded as well.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.e("TAG-path",file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());
                        // The listener fires only once every input path has either produced a
                        // compressed file or failed.
                        if (comppaths.size() + failed[0] == paths.size()) {
                            listener.onSuccess(comppaths, getFilePath());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("压缩出错了",100);
                        failed[0]++;
                        // Failures still finish through onSuccess: with 3 inputs, 2 successes and
                        // 1 error, the listener gets a list of 2 paths.
                        if (comppaths.size() + failed[0] == paths.size()) {
                            listener.onSuccess(comppaths, getFilePath());
                        }
                    }
                }).launch();
    }


    /**
     * Builds "<external storage root>/upload/" and creates only that last directory level if it is
     * missing; the same string serves as Luban's target and as the listener's second argument.
     */
    private static String getFilePath() {
        String file =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/";
        File file1 = new File(file);
        if (!file1.exists()) {
            file1.mkdir();
        }

        return file;

    }

    public interface CompressListener {
        void onSuccess(List<String> paths, String upDatePath);
    }
}
