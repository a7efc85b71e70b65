/*
 * Lets a user file a complaint against the item whose id arrives in the launching intent. The user
 * picks one category from a single-choice list, types text and attaches up to four images. On
 * submit, any images are uploaded to OSS one after another, and their object keys are joined into
 * one string. That string is posted with the text, the category and the id through the Retrofit
 * service. A success state closes the screen.
 */
package com.obnoria.bogueducation.activity.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.common.myapplibrary.view.MyRecyclerView;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ComplaintActivity extends BaseCommonActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.rcList)
    MyRecyclerView rcList;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Category labels shown in the list; the tapped label's own text is what gets sent as
     * complaintType.
     */
    private String[] types = {"违法违规", "垃圾营销", "色情低俗", "虚假不实", "谩骂攻击", "危险行为", "搬运抄袭", "诈骗信息", "引人不适", "其他"};
    private SelectedImgAdapter adapter = null;
    private OssUtils ossUtils = null;
    /**
     * Local image paths taken from the picker adapter at each submit; its size is the target count
     * for the upload chain.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Object keys of finished uploads, in completion order; cleared at every submit.
     */
    private List<String> uploadImgs = new ArrayList<>();
    /**
     * Index into imgs of the upload in flight; reset to 0 per submit and advanced only after the
     * previous upload succeeds.
     */
    private int uploadIndex = 0;
    /**
     * Empty until a category row is tapped; commit refuses to proceed while empty.
     */
    private String complaintType = "";
    private String comId = "";//被举报对象id

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // A missing "id" extra yields an empty string, which is sent as comId unchanged.
        comId = getIntent().getExtras().getString("id", "");
        ossUtils = OssUtils.getInstance();
        ossUtils.initAliOss();
        // This local adapter shadows the field of the same name, hence the explicit this.adapter
        // below.
        TypeListAdapter adapter = new TypeListAdapter();
        rcList.setAdapter(adapter);
        adapter.setData(Arrays.asList(types));

        this.adapter = new SelectedImgAdapter(this, recyclerList);
        this.adapter.setMax(4);
        recyclerList.setAdapter(this.adapter);
    }

    @Override
    protected void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Reads the field rather than s; both hold the new text, e.g. 12 characters shows
                // "12/200".
                String conetnt = etInput.getText() + "";
                int len = conetnt.length();
                tvNum.setText(len + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Validates the category, then either starts the sequential upload chain or posts at once when
     * no images are attached.
     */
    private void commit() {
        if (TextUtils.isEmpty(complaintType)) {
            ToastUtils.showToast("请选择投诉类型",100);
            return;
        }
        String content = etInput.getText() + "";
        // Loading stays shown across the whole upload chain and is stopped by the final UI-thread
        // step or by a failure.
        startLoading();
        imgs = adapter.getUrlData();
        // Both resets are needed so keys and the index from an earlier attempt don't leak into
        // this one.
        uploadImgs.clear();
        uploadIndex = 0;
        if (imgs != null && imgs.size() > 0) {
            uploadImg(imgs.get(uploadIndex));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("content", content);
            map.put("complaintType", complaintType);
            map.put("comId", comId);
            submit(map);
        }

    }

    /**
     * Uploads one file and, on success, either starts the next file or, once every image has a
     * key, builds the request. Uploads never overlap.
     */
    private void uploadImg(String path) {
        ossUtils.uploadFile(path, new OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadImgs.add(request.getObjectKey());
                // Completion test is a count, so it relies on every prior upload having succeeded;
                // e.g. 3 images finish when the third key is added.
                if (uploadImgs.size() == imgs.size()) {
                    // The callback's thread is not assumed to be the UI thread, so views and the
                    // submit are moved onto it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopLoading();
                            String images = uploadImgs.toString();
                            // List.toString gives "[a.jpg, b.jpg]"; stripping the brackets leaves
                            // "a.jpg, b.jpg" before replaceBlank runs.
                            images = images.replaceAll("\\[", "").replaceAll("]", "");
                            images = Verify.replaceBlank(images);
                            HashMap<String, String> map = new HashMap<>();
                            // Text is re-read here, so edits made during the uploads are included.
                            map.put("content", etInput.getText() + "");
                            map.put("complaintType", complaintType);
                            map.put("comId", comId);
                            map.put("images", images);
                            submit(map);
                        }
                    });

                } else {
                    try {
                        uploadIndex++;
                        uploadImg(imgs.get(uploadIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                    }
                });
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    private void submit(HashMap<String, String> map) {
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // toasts and finish are safe to call here.
        NetWorkManager.getInstance(this).retrofit.create(PostInterface.class)
                .communityComplaintSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // The server signals success with the string state "200"; any other state
                        // shows the server's message and keeps the screen open.
                        if ("200".equals(stringHttpResult.getState())) {
                            ToastUtils.showToast("提交成功",100);
                            finish();
                        } else {
                            ToastUtils.showToast(stringHttpResult.getMsg(),100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_community_complaint;
    }

    /**
     * Single-choice list: selectedPosition −1 means nothing is chosen, and a tap rebinds every row
     * so only the matching one is checked.
     */
    private class TypeListAdapter extends CommonRecyclerAdapter<String> {

        private int selectedPosition = -1;

        public TypeListAdapter() {
            super(ComplaintActivity.this, R.layout.item_layout_complaint);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            LinearLayout layout = holder.getView(R.id.layout);
            CheckedTextView checkedTextView = holder.getView(R.id.ctvType);
            holder.setText(R.id.ctvType, s);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = holder.getListPosition();
                    complaintType = s;
                    notifyDataSetChanged();
                }
            });
            // Set on every bind because holders are recycled and would otherwise keep a stale
            // checked state.
            checkedTextView.setChecked(selectedPosition == holder.getListPosition());
        }
    }
}
