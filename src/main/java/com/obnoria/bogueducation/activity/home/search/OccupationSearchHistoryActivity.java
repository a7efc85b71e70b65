/*
 * Shows the occupation search-history screen: hot keywords fetched from the server and past
 * keywords read from the local store named "zhiye". It opens OccupationSearchActivity with the
 * chosen keyword under the "key" extra. A keyword comes from a hot tag, a history tag, or the
 * keyboard's search action. All launches share one bundle that starts as the incoming extras. The
 * history list is reloaded from the store on every onResume, so a keyword saved by search()
 * appears on return.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.OccupationInterface;
import com.obnoria.bogueducation.entity.HotschoolTagEntity;
import com.obnoria.bogueducation.utils.SaveDataUtils;
import com.obnoria.bogueducation.utils.SoftInputUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OccupationSearchHistoryActivity extends BActivity {

    /**
     * Both adapters wrap the lists below, which are cleared and refilled in place and then
     * announced with notifyDataChanged. Assigning a new list would leave an adapter showing the
     * old one.
     */
    private HotAdapter hotAdapter = null;
    private HistoryAdapter historyAdapter = null;
    private List<HotschoolTagEntity.ListBean> hotTags = new ArrayList<>();
    private List<String> historyTags = new ArrayList<>();
    /**
     * Reused for every launch, so "key" is overwritten each time while the other incoming extras
     * are passed along unchanged.
     */
    private Bundle bundle = null;

    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.tagHot)
    TagFlowLayout tagHot;
    @BindView(R.id.tagHistory)
    TagFlowLayout tagHistory;

    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
        // Registered here and removed in onDestroy, so the shared list holds this screen only
        // while it exists.
        Contents.tempActivity.add(this);
    }

    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        // getExtras returns null when the intent carried no extras; an empty bundle lets the
        // putString calls below work either way.
        if (bundle == null) {
            bundle = new Bundle();
        }

        hotAdapter = new HotAdapter(hotTags);
        tagHot.setAdapter(hotAdapter);

        historyAdapter = new HistoryAdapter(historyTags);
        tagHistory.setAdapter(historyAdapter);


        // The hot tag list starts empty and is filled when this request answers.
        getHottag();
    }

    @Override
    protected void addListener() {
        //热门标签

        tagHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes hotTags directly because the adapter shows that list one tag
                // per entry.
                bundle.putString("key", hotTags.get(position).getKeyword());
                mystartActivity(OccupationSearchActivity.class, bundle);
                return false;
            }
        });

        //历史标签
        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                bundle.putString("key", historyTags.get(position));
                mystartActivity(OccupationSearchActivity.class, bundle);
                return false;
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }

                return false;
            }
        });

    }

    private void search() {
        //隐藏键盘
        SoftInputUtils.hideSoftInput(this, etInput);
        // Trimming makes whitespace-only input count as empty; for example "  nurse " is saved and
        // searched as "nurse".
        String keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入关键词", 100);
            return;
        }
        //存储搜索词
        SaveDataUtils.getInstance("zhiye").saveSearchHistory(keyword);

        bundle.putString("key", keyword);
        mystartActivity(OccupationSearchActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing and refilling keeps the same list instance the history adapter wraps.
        historyTags.clear();
        historyTags.addAll(SaveDataUtils.getInstance("zhiye").getSearchHistory());
        // historyAdapter is created in initData, so initData must have run before the first
        // onResume.
        historyAdapter.notifyDataChanged();
    }

    @OnClick({R.id.btn_title_left, R.id.btnClear})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnClear://清除历史记录

                showTipsDialog();
                break;
        }
    }

    //清除历史记录提醒框
    private void showTipsDialog() {
        // The title and buttons are looked up inside the dialog's own layout, not the activity's.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        tvTitle.setText("确定清空历史记录？");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Clears both the in-memory list and the store, so the tags and saved history stay
                // in step until the next search.
                historyTags.clear();
                SaveDataUtils.getInstance("zhiye").clearData();
                historyAdapter.notifyDataChanged();
            }
        });

    }


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_search_history;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.tempActivity.remove(this);
    }

    private void getHottag() {
        HashMap<String,String> map = new HashMap<>();
        // Paging values are sent as strings: page "1" and size "0".
        map.put("pageNum","1");
        map.put("pageSize","0");

        NetWorkManager.getInstance(this)
                .retrofit.create(OccupationInterface.class)
                .getHotOccuption(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HotschoolTagEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator starts on subscribe and is stopped in both onError
                        // and onComplete, so it ends whether or not the request succeeds.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<HotschoolTagEntity> httpResult) {
                        // State "200" marks success; any other state shows the server's message
                        // and leaves the current tags as they are.
                        if ("200".equals(httpResult.getState())) {
                            // A success with no data also keeps the previous tags.
                            if (httpResult.getData() == null) {
                                return;
                            }
                            hotTags.clear();
                            hotTags.addAll(httpResult.getData().getList());
                            hotAdapter.notifyDataChanged();
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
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

    private class HotAdapter extends TagAdapter<HotschoolTagEntity.ListBean> {

        public HotAdapter(List<HotschoolTagEntity.ListBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, HotschoolTagEntity.ListBean s) {
            // Inflated without a parent, so each tag gets its own view; the layout's root must be
            // a TextView or this cast throws.
            TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag, null);
            tvTag.setText(s.getKeyword());
            return tvTag;
        }
    }

    private class HistoryAdapter extends TagAdapter<String> {

        public HistoryAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // History tags use the same item layout as hot tags and show the stored string as it
            // is.
            TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag, null);
            tvTag.setText(s);
            return tvTag;
        }
    }
}
