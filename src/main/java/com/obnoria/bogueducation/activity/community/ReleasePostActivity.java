/*
 * Lets the user write a post with a title, content and optional images, then submits it to the
 * server. On commit, the inputs are checked and the selected image paths are uploaded through
 * OssUtils one at a time, each success starting the next upload. When the number of returned
 * object keys equals the number of paths, the keys are joined into one string and sent with the
 * title and content through PostInterface.releasePost. With no images, the request is sent at
 * once. imgs, uploadImgs and uploadIndex are shared across these callbacks and reset on every
 * commit.
 */
package com.obnoria.bogueducation.activity.community;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.adapter.SelectedImgAdapter;
import com.obnoria.bogueducation.api.PostInterface;
import com.obnoria.bogueducation.utils.OssUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleasePostActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * Holds the selected image paths, which are read at commit through getUrlData and cleared in
     * onDestroy.
     */
    private SelectedImgAdapter adapter = null;
    private OssUtils ossUtils = null;
    /**
     * The local paths to upload, replaced on each commit by the adapter's current list.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Object keys from finished uploads, in the same order as imgs because only one upload runs at
     * a time.
     */
    private List<String> uploadImgs = new ArrayList<>();

    /**
     * Position in imgs of the upload that is currently running.
     */
    private int uploadIndex = 0;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_community_release;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        // The OSS client must be set up here before uploadImg can work.
        ossUtils = OssUtils.getInstance();
        ossUtils.initAliOss();

        adapter = new SelectedImgAdapter(this, recyclerList);
        recyclerList.setAdapter(adapter);

    }

    @OnClick({R.id.btn_title_left, R.id.btnCommit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnCommit:
                commitPost();
                break;
        }
    }

    private void commitPost() {
        // Appending an empty string turns the Editable into a String.
        String title = etTitle.getText() + "";
        String content = etContent.getText() + "";

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入标题", 100);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入内容", 100);
            return;
        }
        // The loading indicator stays up across all the uploads and is stopped in their callbacks.
        startLoading();
        //1.先上传图片到阿里OSS
        imgs = adapter.getUrlData();
        // Resetting these stops keys left over from an earlier commit from counting toward this
        // one.
        uploadImgs.clear();
        uploadIndex = 0;
        // A null or empty list sends the post without an images entry.
        if (imgs != null && imgs.size() > 0) {
            uploadImg(imgs.get(uploadIndex));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("title", title);
            map.put("content", content);
            commitPost(map);
        }

    }

    private void uploadImg(String filePath) {
        ossUtils.uploadFile(filePath, new OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadImgs.add(request.getObjectKey());
                // Completion is judged by count: with three paths, the third success makes the
                // size 3 and triggers submission, and each earlier success starts the next path
                // instead.
                if (uploadImgs.size() == imgs.size()) {
                    // runOnUiThread makes the UI work below run on the main thread, whatever
                    // thread reports the result.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopLoading();
                            // For keys [a.jpg, b.jpg], toString gives "[a.jpg, b.jpg]", and
                            // stripping the brackets leaves "a.jpg, b.jpg" before replaceBlank.
                            String images = uploadImgs.toString()
                                    .replaceAll("\\[", "")
                                    .replaceAll("]", "");
                            images = Verify.replaceBlank(images);

                            HashMap<String, String> map = new HashMap<>();
                            // Title and content are read again from the fields at this point, not
                            // taken from the values checked earlier.
                            map.put("content", etContent.getText() + "");
                            map.put("title", etTitle.getText() + "");
                            map.put("images", images);
                            commitPost(map);
                        }
                    });
                } else {
                    try {
                        // Pre-increment moves to the next path first, so after index 0 finishes,
                        // index 1 is uploaded.
                        uploadImg(imgs.get(++uploadIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload only hides the loading indicator, so the remaining images are
                // not uploaded and no request is sent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                    }
                });
            }

            @Override
            public void onProgress(int rate) {

            }
        });
    }


    /**
     * Posts the form fields, with the images string if present, and handles the reply on the main
     * thread.
     */
    private void commitPost(HashMap<String, String> params) {
        NetWorkManager.getInstance(this).retrofit.create(PostInterface.class)
                .releasePost(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onError and onComplete each stop the indicator shown here.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // State "200" counts as success: result code 101 is set for the caller and
                        // the screen closes. Any other state shows the server's message.
                        if ("200".equals(result.getState())) {
                            setResult(101);
                            finish();
                            ToastUtils.showToast("提交成功", 100);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("网络异常", 1);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // Clears the adapter's cached images before the activity is torn down.
            adapter.delCache();
        }
        super.onDestroy();
    }
}
