/*
 * Collects a written feedback message and optional pictures and sends them to the server. A commit
 * click reads the text. With no pictures it posts the text at once. Otherwise each picture is
 * first sent to Alibaba OSS through OssUtils, and the post waits until every upload has reported
 * success. The picture list lives in SelectedImgAdapter, whose cache is released in onDestroy. The
 * loading view starts before the uploads and stops when the request completes or fails, or when an
 * upload fails.
 */
package com.obnoria.bogueducation.activity.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.adapter.SelectedImgAdapter;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.utils.OssUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends BActivity {


    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * Holds the chosen pictures; getUrlData supplies the list handed to the uploader at commit
     * time.
     */
    private SelectedImgAdapter adapter = null;

    private OssUtils ossUtils = null;

    @Override
    protected void addListener() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_feedback;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // OSS is initialised here so ossUtils is ready by the time uploadImg runs.
        ossUtils = OssUtils.getInstance();
        ossUtils.initAliOss();

        adapter = new SelectedImgAdapter(this, recyclerList);
        recyclerList.setAdapter(adapter);
    }

    @OnClick({R.id.btnCommit, R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnCommit:
                commitFeedback();
                break;
        }
    }

    /**
     * 提交反馈内容
     */
    private void commitFeedback() {
        String content = "" + etContent.getText();
        // TextUtils.isEmpty checks only the length, so text made only of spaces passes and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入反馈内容", 100);
            return;
        }

        List<String> imgdata = adapter.getUrlData();
        LogUtil.v("TAG--", "上传的图片==" + imgdata.toString());
        // With pictures the text goes out later under the "content" key together with "imgs";
        // without them it goes out now under the "remarks" key.
        if (imgdata != null && imgdata.size() > 0) {
            //图片不为空,则需要将图片上传到Oss
            startLoading();
            uploadImg(imgdata);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("remarks", content);
            commitFeedBack(map);
        }


    }

    /**
     * 上传图片
     */
    private void uploadImg(List<String> imgs) {
        List<String> uploadImgs = new ArrayList<>();
        // uploadImgs gathers the object keys of finished uploads; it is local to this call, so
        // each commit starts counting from zero.
        ossUtils.uploadMultiFile(imgs, new OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadImgs.add(request.getObjectKey());
                // Completion is detected by count: once as many keys have arrived as paths were
                // given, the last success builds the request. Keys are added in the order the
                // uploads succeed, not the order of imgs.
                if (uploadImgs.size() == imgs.size()) {
                    //所有图片上传完成,
                    String imgUrls = uploadImgs.toString()
                            .replaceAll("\\[", "")
                            .replaceAll("]", "");

                    //去除空格
                    String url = Verify.replaceBlank(imgUrls);

                    // The imgs value comes from List.toString: keys a.jpg and b.jpg give "[a.jpg,
                    // b.jpg]", removing the brackets gives "a.jpg, b.jpg", and Verify.replaceBlank
                    // is then applied to remove the spaces.
                    HashMap<String, String> map = new HashMap<>();
                    // The text is read again here, so it is whatever the field holds when the last
                    // upload finishes.
                    map.put("content", "" + etContent.getText());
                    map.put("imgs", url);
                    commitFeedBack(map);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception argument may be null, so each is checked before it is read.
                LogUtil.v("TAG---", "客户端异常=" + (clientException != null ? clientException.getMessage() : null));
                LogUtil.v("TAG---", "服务器异常=" + (serviceException != null ? serviceException.getMessage() : null));
                // A failed picture stops the loading view; that file's key is never added, so the
                // count stays short and no feedback is posted for this commit.
                stopLoading();
                ToastUtils.showToast("图片上传失败", 100);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 提交到服务器
     */
    private void commitFeedBack(HashMap<String, String> map) {
        // A new PersonalInterface is built from the shared Retrofit for each submission; the call
        // runs on the IO scheduler and its callbacks run on the main thread.
        PersonalInterface i = NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class);
        i.feedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // Success is a state string of "200" and closes the screen; any other
                        // state keeps it open and shows the server's message so the user can try
                        // again.
                        if ("200".equals(stringHttpResult.getState())) {
                            finish();
                            ToastUtils.showToast("提交成功", 100);
                        } else {
                            ToastUtils.showToast(stringHttpResult.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava onError ends the stream without onComplete, so loading is
                        // stopped here as well.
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
        // adapter is still null if the activity is destroyed before initData has run.
        if (adapter != null) {
            adapter.delCache();
        }
        super.onDestroy();
    }
}
