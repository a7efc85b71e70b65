/*
 * Downloads a file over HTTP with OkHttp and writes it into a given directory under a given name.
 * download calls onBefore right away, then runs the request asynchronously. The response body
 * streams to disk in 2048-byte chunks, with onProgress reported on the OkHttp worker thread, while
 * the finished file and any error are posted to the main thread through a Handler. The last
 * started Call is kept so CanceDownLoad can stop it.
 */
package com.common.myapplibrary.httpclient;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载apk工具类
 */
public class DownLoadUtils {
    /**
     * Lazily created shared instance; getInstance builds it on first use and returns the same
     * object afterwards.
     */
    private static DownLoadUtils downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Holds only the most recent call. A second download replaces it, so CanceDownLoad stops only
     * the newest one.
     */
    private Call call;
    /**
     * Bound to the main looper so completion and error callbacks run on the UI thread.
     */
    private  Handler handler = new Handler(Looper.getMainLooper());

    public static DownLoadUtils getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownLoadUtils();
        }
        return downloadUtil;
    }

    public DownLoadUtils() {
        okHttpClient = new OkHttpClient();

    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的SDCard目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        if(listener!=null) {
            // Runs on the caller's thread before the request starts, so UI set-up here happens
            // before any progress arrives.
            listener.onBefore();
        }
        Request request = new Request.Builder().url(url).build();
        call = okHttpClient.newCall(request);
        // enqueue returns at once; the callbacks below run later on an OkHttp background thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // 下载失败

                    if (listener != null) {
                        // Posted to the main thread so the listener can touch views directly.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }

                }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // The file is copied 2048 bytes per read; len holds the bytes from each read, or
                // -1 at the end of the stream.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = isExistDir(saveDir);
                try {
                    // Throwing here sends a non-2xx response into the catch below, so it reaches
                    // the listener as onError, like any other failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    is = response.body().byteStream();
                    // contentLength is the size the server declared, used as the denominator for
                    // progress.
                    long total = response.body().contentLength();
                    // Writes into saveDir under the given fileName; FileOutputStream overwrites an
                    // existing file of that name.
                    File file = new File(dir, fileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);
                        // The fraction of bytes received so far; for example, 1024 of 4096 bytes
                        // gives 0.25, and the last chunk of a complete download gives 1.0.
                        final float progress = sum * 1.0f / total;
                        // 下载中（在下载线程回调）
                        if (listener != null) {
                            listener.onProgress(progress,total);
                        }
                    }
                    // Pushes buffered bytes out before success is reported, so the file the
                    // listener gets has all its data.
                    fos.flush();
                    // 下载完成
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Called on the main thread with the written file once the whole
                                // body has been read.
                                listener.onResponse(file);
                            }
                        });

                    }
                } catch (final Exception e) {
                    // Covers a bad status code and any read or write failure during the copy, so
                    // the listener gets one onError instead of onResponse.
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });

                    }
                } finally {
                    try {
                        // The body is closed whether or not the download succeeded, which releases
                        // the connection. Close errors are ignored so they cannot hide the earlier
                        // outcome.
                        response.body().close();
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        // Closed in its own try so a failure closing the input stream cannot stop
                        // the file stream from being closed.
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }




    /**
     * 取消下载
     */

    public void CanceDownLoad() {
        // Cancelling makes OkHttp fail the call, so the listener hears about it through onError.
        // Before any download has started this does nothing.
        if (call != null)
            call.cancel();
    }

    /**
     * @param saveDir
     * @return
     * @throws IOException
     * 判断下载目录是否存在
     */
    private File isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(saveDir);
        if (!downloadFile.exists()) {
            // Creates any missing parent directories too, so a nested saveDir path can be used.
            downloadFile.mkdirs();
        }
        return downloadFile;
    }

    private String getNameFromUrl(String url) {
        // Returns the text after the last slash, for example "a/b/app.apk" gives "app.apk"; with
        // no slash, lastIndexOf gives -1, and the whole string comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Callbacks for download: onBefore runs on the caller's thread, onProgress on the download
     * thread, and onResponse and onError on the main thread.
     */
    public interface OnDownloadListener {
        /**
         * 开始
         */
        public void onBefore();

        /**
         * 下载成功
         */
        public void onResponse(File file);

        /**
         * 下载进度
         */
        public void onProgress(float progress,long total);
        /**
         * 下载失败
         */

        public void onError(Exception e);
    }
}
