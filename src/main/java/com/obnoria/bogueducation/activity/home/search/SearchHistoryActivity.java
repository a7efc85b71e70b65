/*
 * Collects a search word from a hot tag, a history tag or the typed input, and every path ends in
 * toSearch. initData attaches the tag adapters over hotTags and historyTags and asks the server
 * for hot words. onResume reloads the history from the store each time the page comes back. The
 * clear button asks for confirmation first, then empties both the in-memory history and the stored
 * one.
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

/**
 * Entry page of the home search: hot keywords and the "all" history; the chosen word goes as
 * "key" to SearchActivity, which searches schools, majors, articles and occupations.
 */
public class SearchHistoryActivity extends BActivity {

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

    /**
     * Both adapters are built over the lists below, which are always changed in place and then
     * followed by notifyDataChanged; the lists are never replaced.
     */
    private HotAdapter hotAdapter = null;
    private HistoryAdapter historyAdapter = null;
    private List<HotschoolTagEntity.ListBean> hotTags = new ArrayList<>();
    private List<String> historyTags = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_search_history;
    }

    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
    }

    @Override
    protected void initData() {
        // The adapters are created before getHottag, so the reply always finds hotAdapter set.
        hotAdapter = new HotAdapter(hotTags);
        tagHot.setAdapter(hotAdapter);

        historyAdapter = new HistoryAdapter(historyTags);
        tagHistory.setAdapter(historyAdapter);

        // Only the hot words come from the network; the history comes from local storage in
        // onResume.
        getHottag();
    }

    @Override
    protected void addListener() {
        tagHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes hotTags, the list this adapter was built on, so the tag tapped
                // and the word sent match.
                toSearch(hotTags.get(position).getKeyword());
                return false;
            }
        });

        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                toSearch(historyTags.get(position));
                return false;
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        SoftInputUtils.hideSoftInput(this, etInput);
        // Trimmed before the check, so input made only of spaces counts as empty and gets the
        // prompt toast.
        String keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入关键词", 100);
            return;
        }
        // SearchActivity saves the word to the "all" history when it runs the search.
        toSearch(keyword);
    }

    /**
     * Passes the word unchanged under "key" and does not itself save it to the history.
     */
    private void toSearch(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("key", keyword);
        mystartActivity(SearchActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so words searched on the result page show up here.
        historyTags.clear();
        historyTags.addAll(SaveDataUtils.getInstance("all").getSearchHistory());
        // historyAdapter is used here, so it must already have been created in initData.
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
        // The dialog's layout supplies a title and cancel and OK buttons; only OK changes any
        // data.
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
                // The in-memory list and the stored "all" history are both cleared. Clearing only
                // the list would bring the words back on the next onResume.
                historyTags.clear();
                SaveDataUtils.getInstance("all").clearData();
                historyAdapter.notifyDataChanged();
            }
        });
    }

    /**
     * 热门搜索词
     */
    private void getHottag() {
        // Only the first page of 10 hot words is requested; there is no paging on this screen.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class)
                .getHotSchoolTag(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HotschoolTagEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Paired with stopLoading in onError and onComplete, so the loader always
                        // ends.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<HotschoolTagEntity> result) {
                        if ("200".equals(result.getState())) {
                            // A success with no data or no list leaves the current hot tags as
                            // they are.
                            if (result.getData() == null || result.getData().getList() == null) {
                                return;
                            }
                            // Cleared before addAll, so a repeated load replaces the tags rather
                            // than doubling them.
                            hotTags.clear();
                            hotTags.addAll(result.getData().getList());
                            hotAdapter.notifyDataChanged();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only stops the loader; no toast is shown and earlier hot
                        // tags stay.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Both tag adapters inflate the same row layout, whose root is cast straight to TextView.
     */
    private class HotAdapter extends TagAdapter<HotschoolTagEntity.ListBean> {

        public HotAdapter(List<HotschoolTagEntity.ListBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, HotschoolTagEntity.ListBean s) {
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
            TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag, null);
            tvTag.setText(s);
            return tvTag;
        }
    }
}
