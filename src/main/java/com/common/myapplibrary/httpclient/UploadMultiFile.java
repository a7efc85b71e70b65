/*
 * Uploads form fields and files to a server as one multipart POST, and reports upload progress and
 * the outcome to listeners on the main thread. Each of the four upload methods builds a form body
 * from a string parameter map plus file parts, wraps it in a QyRequestBody that counts bytes as
 * OkHttp writes them, adds the api-version and token headers, and enqueues the call. Byte counts
 * become whole percentages in the wrapper and pass through sendMessageMainThread. The enqueue
 * callback sorts the response by status code into Succeed, Faild or a local "com.scys.exit"
 * broadcast.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadMultiFile {
    /**
     * Posts progress and result callbacks to the main thread; built in the constructor from the
     * context's main looper.
     */
    private Handler handler;
    private Context context;

    /**
     * The context supplies the main looper for callbacks and the LocalBroadcastManager used on a
     * 401 response.
     */
    public UploadMultiFile(Context context){
        this.context=context;
        //初始化
        if(okHttpClient==null){
            // okHttpClient is an instance field and is still null here, so each instance builds
            // its own client; connect and write timeouts are 10*60*1000 = 600000 ms, which is 10
            // minutes.
            okHttpClient=new OkHttpClient.Builder()
                    .connectTimeout(10*60*1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10*60*1000,TimeUnit.MILLISECONDS)
                    .build();
            // The handler is assigned only inside this block, which runs on every construction
            // because the client field starts null.
            handler=new Handler(context.getMainLooper());
        }
    }

    private OkHttpClient okHttpClient;
    /**
     * Holds the most recently enqueued call; each upload method overwrites it.
     */
    private Call call;

    /**
     * May be null, in which case progress updates are dropped on the main thread.
     */
    private UploadProgressLisener uploadProgressLisener;
    /**
     * Receives success and failure; a 401 response never reaches it.
     */
    private OnResultLisener onResultLisener;


    public void setUploadProgressLisener(UploadProgressLisener uploadProgressLisener) {
        this.uploadProgressLisener = uploadProgressLisener;
    }

    public void setOnResultLisener(OnResultLisener onResultLisener) {
        this.onResultLisener = onResultLisener;
    }

    //单文件上传
    public void SingleUploadFile(String url, HashMap<String,String> params, File file, String key){
        // Sends the parameters as text fields and one file under the form field named key, with
        // the file's own name as filename; params may be null, file must not be.
        Log.v("map","数据="+params+"url="+url);
        MultipartBody.Builder mutipartRequest=new MultipartBody.Builder();
        mutipartRequest.setType(MultipartBody.FORM);
        if(params!=null) {
            for (String str : params.keySet()) {
                mutipartRequest.addFormDataPart(str,params.get(str));
            }
        }
        mutipartRequest.addFormDataPart(key,file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),file));
        Request.Builder builder=new Request.Builder()
                .url(url)
                .post(new QyRequestBody(mutipartRequest.build()) {
                    @Override
                    public void UploadProgress(long percent, long total, boolean isFinish) {
                        sendMessageMainThread(percent,total,isFinish);
                    }
                });
        builder.addHeader("api-version","1");
        builder.addHeader("token", (String)SharedPreferencesUtils.getParam("u_token",""));
        Request request=builder.build();
        call=okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Faild(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 200 passes the body text to UploadSuccess, a 401 sends the exit broadcast and
                // runs no result callback, and any other code or a network error goes to
                // UoloadFail.
                if(200==response.code())
                    Succeed(response.body().string());
                else if(401==response.code()){
                    Intent intent2=new Intent();
                    intent2.setAction("com.scys.exit");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                }else{
                    Faild(new IOException("请求错误code="+response.code()));
                }

            }
        });
    }

    /**
     * Like SingleUploadFile, but every path in the list becomes a file part under the same field
     * name key, so the server receives repeated fields with that name; a null list sends only the
     * parameters.
     */
    public void MultiUploadfile(String url, HashMap<String,String> params, String key, List<String> paths){
        MultipartBody.Builder mutipartRequest=new MultipartBody.Builder();
        mutipartRequest.setType(MultipartBody.FORM);
        //参数
        if(params!=null){
            for(String str:params.keySet()){
                mutipartRequest.addFormDataPart(str,params.get(str));
            }
        }
        //文件
        if(paths!=null)
            for(String path:paths){
                File file=new File(path);
                // The part's filename is the last path segment, e.g. "/sdcard/a/photo.jpg" gives
                // "photo.jpg".
                mutipartRequest.addFormDataPart(key,file.getName(),RequestBody.create(MediaType.parse("application/octet-stream"),file));
            }
        Request.Builder builder=new Request.Builder()
                .url(url)
                .post(new QyRequestBody(mutipartRequest.build()) {
                    @Override
                    public void UploadProgress(long percent, long total, boolean isFinish) {
                        sendMessageMainThread(percent,total,isFinish);
                    }
                });
        builder.addHeader("api-version","1");
        builder.addHeader("token", (String)SharedPreferencesUtils.getParam("u_token",""));
        Request request=builder.build();
        call=okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Faild(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(200==response.code())
                    Succeed(response.body().string());
                else if(401==response.code()){
                    Intent intent2=new Intent();
                    intent2.setAction("com.scys.exit");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                }else{
                    Faild(new IOException("请求错误code="+response.code()));
                }
            }
        });
    }

    /**
     * Each map key is its own form field holding exactly one file, taken from the path stored
     * under that key; a HashMap gives no fixed order for parameters or file parts.
     */
    public void MultiFileKeyUploadFile(String url,HashMap<String,String> params,HashMap<String,String> paths) {
        MultipartBody.Builder mutipartRequest = new MultipartBody.Builder();
        mutipartRequest.setType(MultipartBody.FORM);
        //参数
        if (params != null) {
            for (String str : params.keySet()) {
                mutipartRequest.addFormDataPart(str, params.get(str));
            }
        }
        //文件
        if (paths != null) {
            for (String str : paths.keySet()) {
                File file = new File(paths.get(str));
                mutipartRequest.addFormDataPart(str, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(new QyRequestBody(mutipartRequest.build()) {
                    @Override
                    public void UploadProgress(long percent, long total, boolean isFinish) {
                        sendMessageMainThread(percent, total, isFinish);
                    }
                });
        builder.addHeader("api-version","1");
        builder.addHeader("token", (String)SharedPreferencesUtils.getParam("u_token",""));
        Request request = builder.build();
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Faild(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (200 == response.code())
                    Succeed(response.body().string());
                else if(401==response.code()){
                    Intent intent2=new Intent();
                    intent2.setAction("com.scys.exit");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                }else {
                    // The error body is logged and consumed here, so only the status code reaches
                    // the listener.
                    LogUtil.e("ERROR", response.code()+"===="+response.body().string());
                    Faild(new IOException("请求错误code="+response.code()));
                }
            }
        });
    }


    //多文件带key带多个文件
    public void MultiFileKeysUploadFile(String url, HashMap<String,String> params, HashMap<String, List<String>> paths){
        // Each key in paths names a form field and each path in its list adds one file part under
        // it, e.g. {"img": [a.jpg, b.jpg], "doc": [c.pdf]} yields three file parts, two named img.
        MultipartBody.Builder mutipartRequest=new MultipartBody.Builder();
        mutipartRequest.setType(MultipartBody.FORM);
        //参数
        if(params!=null){
            for(String str:params.keySet()){
                mutipartRequest.addFormDataPart(str,params.get(str));
            }
        }
        //文件
        if(paths!=null){
            for(String key:paths.keySet()){
                List<String> list=paths.get(key);
                for(String path:list){
                    File file=new File(path);
                    mutipartRequest.addFormDataPart(key,file.getName(),RequestBody.create(MediaType.parse("application/octet-stream"),file));
                }
            }
        }
        Request.Builder builder=new Request.Builder()
                .url(url)
                .post(new QyRequestBody(mutipartRequest.build()) {
                    @Override
                    public void UploadProgress(long percent, long total, boolean isFinish) {
                        sendMessageMainThread(percent,total,isFinish);
                    }
                });
        builder.addHeader("api-version","1");
        builder.addHeader("token", (String)SharedPreferencesUtils.getParam("u_token",""));
        Request request=builder.build();
        call=okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Faild(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(200==response.code())
                    Succeed(response.body().string());
                else if(401==response.code()){
                    Intent intent2=new Intent();
                    intent2.setAction("com.scys.exit");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                }else{
                    Faild(new IOException("请求错误code="+response.code()));
                }
            }
        });
    }


    /**
     * Passes through the wrapped body's content type and length, and counts the bytes OkHttp
     * writes so subclasses receive progress through UploadProgress; each upload method supplies an
     * anonymous subclass that forwards to sendMessageMainThread.
     */
    public abstract class QyRequestBody extends RequestBody {
        public abstract void UploadProgress(long percent,long total,boolean isFinish);
        private RequestBody requestBody;
        public QyRequestBody(RequestBody requestBody){
            this.requestBody=requestBody;
        }
        @Nullable
        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        /**
         * The wrapped body writes into a counting sink layered over OkHttp's sink; the flush
         * pushes the last buffered bytes through the counter so the final percentage is reported
         * before writeTo returns.
         */
        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // A new counting sink is made for each write, so a body written again (for example on
            // a retry or a redirect) goes to the new request's sink and its count starts at zero.
            BufferedSink bufferedSink=Okio.buffer(getSink(sink));
            requestBody.writeTo(bufferedSink);
            bufferedSink.flush();
        }
        /**
         * Counting state lives in this sink, not in the request body, so it starts fresh for each
         * writeTo.
         */
        private Sink getSink(BufferedSink sink) {
            return new ForwardingSink(sink) {
                private long current;
                private long total;
                // Last percentage reported; starting at 0 means 0% is never sent, and the first
                // callback comes once at least 1% is written.
                private int last=0;
                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // The total is read lazily on the first write from the wrapped body's length,
                    // through the enclosing QyRequestBody's contentLength.
                    if(total==0){
                        total=contentLength();
                    }
                    current+=byteCount;
                    // For example, 512 KB sent of 2 MB gives 25.
                    int pre=(int)(100*current/total);
                    // Only a rise in the whole percentage triggers a callback, so there are at
                    // most 100 reports per body however many small writes occur; isFinish is true
                    // only once current reaches total exactly.
                    if(last<pre){
                        UploadProgress(pre,total,total==current);
                        last=pre;
                    }
                }
            };
        }
    }

    /**
     * Called on OkHttp's writing thread; the listener field is read when the runnable runs on the
     * main thread, not when it is posted.
     */
    private void sendMessageMainThread(final long percent,final long total,final boolean isFinish){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(uploadProgressLisener!=null){
                    uploadProgressLisener.UploadProgress(percent, total, isFinish);
                }
            }
        });
    }

    /**
     * Called from OkHttp's callback thread with the body already read to a string, so the listener
     * gets plain text on the main thread.
     */
    private void Succeed(final String result){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(onResultLisener!=null)
                    onResultLisener.UploadSuccess(result);
            }
        });
    }

    /**
     * Receives both network errors from onFailure and IOExceptions built for non-200, non-401
     * status codes, whose message carries the code.
     */
    private void Faild(final IOException e){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(onResultLisener!=null)
                    onResultLisener.UoloadFail(e);
            }
        });
    }


    /**
     * Receives the outcome of an upload on the main thread; a 401 response calls neither method.
     */
    public interface OnResultLisener {
       void UoloadFail(IOException e);
       void UploadSuccess(String result);
    }

    /**
     * percent is a whole number from 1 to 100 and total is the body length in bytes.
     */
    public interface UploadProgressLisener {
        void UploadProgress(long percent,long total,boolean isFinish);
    }
}
