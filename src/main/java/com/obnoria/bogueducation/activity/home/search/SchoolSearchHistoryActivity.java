/*
 * Builds the school-search entry screen: a text field, a flow of hot keyword tags fetched from the
 * server, and a flow of past keywords kept in the "school" history store of SaveDataUtils. Tapping
 * a hot tag, tapping a history tag, or pressing the keyboard's search action writes the keyword
 * into the shared bundle under "key" and opens SchoolSearchActivity. The hot tags are requested
 * once from initData, while the history list is rebuilt from the store on every onResume, so a
 * keyword saved by search() is listed when the user comes back. The activity adds itself to
 * Contents.tempActivity in initView and removes itself in onDestroy.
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
import com.obnoria.bogueducation.api.SchoolInterface;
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

public class SchoolSearchHistoryActivity extends BActivity {

    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.tagHot)
    TagFlowLayout tagHot;
    @BindView(R.id.tagHistory)
    TagFlowLayout tagHistory;
    @BindView(R.id.btnClear)
    ImageView btnClear;

    /**
     * Both adapters are built over the two lists below, which are later cleared and refilled in
     * place and followed by notifyDataChanged, so the lists must never be swapped for new
     * instances.
     */
    private HotAdapter hotAdapter = null;
    private HistoryAdapter historyAdapter = null;

    private List<HotschoolTagEntity.ListBean> hotTags = new ArrayList<>();
    private List<String> historyTags = new ArrayList<>();

    /**
     * The launching Intent's extras, reused for every launch of SchoolSearchActivity; each launch
     * only overwrites "key", so any other extras this screen was started with are passed along
     * too.
     */
    private Bundle bundle = null;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_search_history;
    }


    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
        Contents.tempActivity.add(this);
    }

    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        // Without extras an empty bundle is used, so the putString calls in the tag and search
        // handlers never run on null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        hotAdapter = new HotAdapter(hotTags);
        tagHot.setAdapter(hotAdapter);

        historyAdapter = new HistoryAdapter(historyTags);
        tagHistory.setAdapter(historyAdapter);

        // Called after the adapters exist, because the request's onNext refreshes hotAdapter.
        getHottag();
    }

    @Override
    protected void addListener() {
        tagHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes hotTags directly, which holds because hotAdapter was built on
                // this same list.
                bundle.putString("key", hotTags.get(position).getKeyword());
                mystartActivity(SchoolSearchActivity.class, bundle);
                return false;
            }
        });
        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped history keyword is not saved again; only typed searches are written to
                // the store in search().
                bundle.putString("key", historyTags.get(position));
                mystartActivity(SchoolSearchActivity.class, bundle);
                return false;
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other editor action returns false and
                // falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the keyboard, then trims the input, so "  math " is searched and stored as "math";
     * empty or all-blank input only shows a toast and nothing is saved or launched.
     */
    private void search() {
        SoftInputUtils.hideSoftInput(this, etInput);
        String keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入关键词", 100);
            return;
        }
        SaveDataUtils.getInstance("school").saveSearchHistory(keyword);
        bundle.putString("key", keyword);
        mystartActivity(SchoolSearchActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps the list equal to the store's content instead of appending a second
        // copy on each resume.
        historyTags.clear();
        historyTags.addAll(SaveDataUtils.getInstance("school").getSearchHistory());
        historyAdapter.notifyDataChanged();
    }

    @OnClick({R.id.btn_title_left, R.id.btnClear})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnClear:
                showTipsDialog();
                break;
        }
    }

    /**
     * Asks for confirmation before wiping history; cancel only dismisses, confirm empties both the
     * in-memory list and the "school" store and then refreshes the view, so screen and store stay
     * in step.
     */
    private void showTipsDialog() {
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        TextView tvcancel = dialog.findViewById(R.id.btn_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.btn_ok);
        tvTitle.setText("确定清空历史记录？");
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                historyTags.clear();
                SaveDataUtils.getInstance("school").clearData();
                historyAdapter.notifyDataChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.tempActivity.remove(this);
    }

    /**
     * Requests the first page of up to ten hot tags on an IO thread and handles the result on the
     * main thread so the adapter can touch views. The loading indicator starts on subscribe and
     * stops on either error or completion. A "200" state with null data keeps the current tags;
     * any other state shows the server's message; an error shows nothing beyond stopping the
     * loader.
     */
    private void getHottag() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        NetWorkManager.getInstance(this)
                .retrofit
                .create(SchoolInterface.class)
                .getHotSchoolTag(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HotschoolTagEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<HotschoolTagEntity> hotschoolTagEntityHttpResult) {
                        if ("200".equals(hotschoolTagEntityHttpResult.getState())) {
                            if (hotschoolTagEntityHttpResult.getData() == null) {
                                return;
                            }
                            // Replaces rather than appends, so a repeated request does not
                            // duplicate tags.
                            hotTags.clear();
                            hotTags.addAll(hotschoolTagEntityHttpResult.getData().getList());
                            hotAdapter.notifyDataChanged();
                        } else {
                            ToastUtils.showToast(hotschoolTagEntityHttpResult.getMsg(), 100);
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


    /**
     * Renders each hot tag as an inflated TextView showing its keyword.
     */
    private class HotAdapter extends TagAdapter<HotschoolTagEntity.ListBean> {

        public HotAdapter(List<HotschoolTagEntity.ListBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, HotschoolTagEntity.ListBean hotschoolTagEntity) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag, null);
            textView.setText(hotschoolTagEntity.getKeyword());
            return textView;
        }
    }

    /**
     * Renders each history entry with the same tag layout, showing the stored string as is.
     */
    private class HistoryAdapter extends TagAdapter<String> {

        public HistoryAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag, null);
            textView.setText(s);
            return textView;
        }
    }
}
