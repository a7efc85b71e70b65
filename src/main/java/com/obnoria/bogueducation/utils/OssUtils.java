/*
 * Uploads local files to an Alibaba Cloud OSS bucket using temporary credentials fetched from the
 * app's backend. initAliOss requests the credentials asynchronously and, when the reply's state is
 * "200", builds the shared static OSSClient. uploadFile and uploadMultiFile then turn each path
 * into a hashed object key, attach content-type and MD5 metadata, and send asynchronous put
 * requests. All instances share the static client and context, so uploads work only after a
 * credential reply has arrived and the client has been built. The listener gets the SDK's success
 * and failure callbacks plus a whole-number progress percentage.
 */
package com.obnoria.bogueducation.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.MD5Utils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.MyApplication;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.entity.OssKeyEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class OssUtils {

    /**
     * Static, so it is shared by every instance; each constructor call replaces it. It is used to
     * create the Retrofit service and the OSSClient.
     */
    private static Context mContext;
    /**
     * Created lazily by getInstance; initAliOss also returns this field.
     */
    private static OssUtils ossUtils;

    /**
     * Stays null until a credential reply with state "200" arrives; both upload methods show a
     * toast and return while it is null.
     */
    private static OSSClient ossClient;
    //ALi配置
    // The system property "bogu.ossEndpoint" points uploads at another object store.
    private static final String endpoint = System.getProperty("bogu.ossEndpoint", "https://oss-cn-chengdu.aliyuncs.com");
    /**
     * Every object key produced below is stored in this one bucket.
     */
    private static final String bucketName = "bg-edu";

    public OssUtils(Context context) {
        this.mContext = context;
    }

    /**
     * The first call builds the instance with the application context, and later calls return that
     * same object.
     */
    public static OssUtils getInstance() {
        if (ossUtils == null) {
            ossUtils = new OssUtils(MyApplication.getContext());
        }
        return ossUtils;
    }

    /**
     * 初始化Alioss
     */
    public OssUtils initAliOss() {
        CommonInterface commonInterface = NetWorkManager.getInstance(mContext).retrofit.create(CommonInterface.class);
        Observable<HttpResult<OssKeyEntity>> observable = commonInterface.getOssinfo();
        // The request runs on an IO thread and its result is delivered on the main thread, so this
        // method returns before the client exists; an upload called right afterwards can still
        // find ossClient null.
        observable.subscribeOn(Schedulers.io())//子线程中请求
                .observeOn(AndroidSchedulers.mainThread())//主线程回调
                .subscribe(new Observer<HttpResult<OssKeyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<OssKeyEntity> getJIFenMallListEntityHttpResult) {
                        // Only the state string "200" counts as success; any other state shows the
                        // server's message and leaves ossClient as it was.
                        if ("200".equals(getJIFenMallListEntityHttpResult.getState())) {
                            initAliOss(getJIFenMallListEntityHttpResult.getData().getCredentials().getAccessKeyId(), getJIFenMallListEntityHttpResult.getData().getCredentials().getAccessKeySecret(),
                                    getJIFenMallListEntityHttpResult.getData().getCredentials().getSecurityToken());
                        } else {
                            ToastUtils.showToast(getJIFenMallListEntityHttpResult.getMsg(), Toast.LENGTH_LONG);
                        }
                    }

                    // Network errors are ignored, so a failed request leaves the previous client,
                    // or null, in place.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returns the shared instance field rather than this; that field is set only by
        // getInstance.
        return ossUtils;
    }

    /**
     * oss初始化
     */
    private void initAliOss(String accessKeyId, String accessKeySecret, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                accessKeySecret, securityToken);
        // Timeouts are in milliseconds: 3 * 1000 = 3000 ms to connect and 30 * 1000 = 30000 ms for
        // socket reads.
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(3 * 1000); // 连接超时
        configuration.setSocketTimeout(30 * 1000); // socket超时
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数
        configuration.setMaxErrorRetry(2); // 失败后最大重试次数
        // Replaces any earlier client, so each successful credential fetch gives the uploads fresh
        // credentials.
        ossClient = new OSSClient(mContext, endpoint, credentialProvider, configuration);
    }

    /**
     * 上传文件
     *
     * @param path
     * @param callback
     */
    public void uploadFile(String path, final OssCallbackListener<PutObjectRequest, PutObjectResult> callback) {
        if (ossClient == null){
            ToastUtils.showToast("oss初始化失败", Toast.LENGTH_LONG);
            return;
        }

        String fileName = com.common.myapplibrary.utils.FileUtils.getFileNameWithSuffix(path);
        if (!TextUtils.isEmpty(fileName)){
            // The dot is escaped because split takes a regex. "photo.jpg" becomes MD5("photo" +
            // millis) + ".jpg"; for "a.tar.gz" only split[1] is kept, so the key ends in ".tar".
            // An empty name is passed through unchanged as the key.
            String[] split = fileName.split("\\.");
            fileName = MD5Utils.MD5(split[0] + System.currentTimeMillis());
            if (split.length > 1){
                fileName = fileName + "." + split[1];
            }
        }

        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, path);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置content-type
        try {
            // The Base64 MD5 of the file contents is sent with the request; if the file can't be
            // read, the stack trace is printed and the put goes out without it.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(path)); // 校验MD5
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // For example, 512 of 2048 bytes gives 0.25 * 100 = 25.
                int progress = (int) (((float)currentSize / (float)totalSize) * 100.0f);
                callback.onProgress(progress);
            }
        });

        // The result arrives later through the listener's success or failure methods; this method
        // returns at once.
        ossClient.asyncPutObject(put, callback);



    }



    /**
     * 上传多个文件
     *
     * @param strings
     * @param callback
     */
    public void uploadMultiFile(List<String> strings, final OssCallbackListener<PutObjectRequest, PutObjectResult> callback) {
        if (ossClient == null){
            ToastUtils.showToast("oss初始化失败", Toast.LENGTH_LONG);
            return;
        }

            // Each path becomes its own independent put, so completions and progress values from
            // different files reach the one callback interleaved and in any order.
            for (String path:strings){
                String fileName = com.common.myapplibrary.utils.FileUtils.getFileNameWithSuffix(path);
                if (!TextUtils.isEmpty(fileName)){
                    String[] split = fileName.split("\\.");
                    // The whole path is hashed with the time, so files that share a base name
                    // within the same millisecond still get distinct keys.
                    fileName = MD5Utils.MD5(path + System.currentTimeMillis());
                    if (split.length > 1){
                        fileName = fileName + "." + split[1];
                    }
                }

                PutObjectRequest put = new PutObjectRequest(bucketName, fileName, path);
                ObjectMetadata metadata = new ObjectMetadata();
                metadata.setContentType("application/octet-stream"); // 设置content-type
                try {
                    metadata.setContentMD5(BinaryUtil.calculateBase64Md5(path)); // 校验MD5
                } catch (IOException e) {
                    e.printStackTrace();
                }
                put.setMetadata(metadata);

                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        int progress = (int) (((float)currentSize / (float)totalSize) * 100.0f);
                        callback.onProgress(progress);
                    }
                });

                ossClient.asyncPutObject(put, callback);



            }


    }

    /**
     * Adds a percentage progress hook to the SDK's completion callback so one object can follow a
     * whole upload.
     */
    public interface OssCallbackListener<T1 extends OSSRequest, T2 extends OSSResult>
            extends OSSCompletedCallback<T1, T2>{
        void onProgress(int progress);
    }
}
