/*
 * Lets the user pick a major search term and manage the list of chosen majors. A typed keyword, or
 * a tapped hot or history tag, is put under "key" in one shared Bundle, which then opens
 * MajorSearchActivity. Typed keywords are first saved to the "major" search history, and onResume
 * reloads that history so the history tags stay current. Hot tags come from a single paged request
 * made in initData. The chosen majors live in the shared list Contents.majorsList: tapping one
 * removes it, and the search button joins their ids, posts them on EventBus and closes the page.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.HotschoolTagEntity;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 专业搜索页，包括历史记录
 */
public class MajorSearchHistoryActivity extends BActivity {
    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.tagHot)
    TagFlowLayout tagHot;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.tagHistory)
    TagFlowLayout tagHistory;
    @BindView(R.id.layoutMajor)
    RelativeLayout layoutMajor;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.tagFlowlayout)
    TagFlowLayout tagFlowlayout;

    /**
     * Both tag adapters are built on hotTags and historyTags below, which are cleared, refilled
     * and followed by notifyDataChanged whenever their tags change.
     */
    private HotAdapter hotAdapter = null;
    private HistoryAdapter historyAdapter = null;
    private List<HotschoolTagEntity.ListBean> hotTags = new ArrayList<>();
    private List<String> historyTags = new ArrayList<>();

    /**
     * Holds the extras this page was started with, or an empty Bundle, and is reused for every
     * launch; each launch forwards those extras and overwrites only "key".
     */
    private Bundle bundle = null;

    /**
     * Built on Contents.majorsList itself, so a removal made on that list shows here after
     * notifyDataChanged.
     */
    private TypeTagAdapter majorAdapter = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_search_history;
    }

    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
        // Registers this page in Contents.tempActivity; onDestroy removes it again, so the two
        // calls must stay paired.
        Contents.tempActivity.add(this);
    }

    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        // Without extras an empty Bundle is made, so the tag handlers and search() can put "key"
        // without a null check.
        if (bundle == null) {
            bundle = new Bundle();
        }

        hotAdapter = new HotAdapter(hotTags);
        tagHot.setAdapter(hotAdapter);

        historyAdapter = new HistoryAdapter(historyTags);
        tagHistory.setAdapter(historyAdapter);

        majorAdapter = new TypeTagAdapter(Contents.majorsList);
        tagFlowlayout.setAdapter(majorAdapter);
        // The shared layout hides the chosen majors; only this page shows them.
        layoutMajor.setVisibility(View.VISIBLE);

        // Hot tags start empty and are filled only when the request made in getHottag answers.
        getHottag();
    }

    @Override
    protected void addListener() {
        tagHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the same hotTags list the adapter draws, so the keyword sent is
                // the one on the tapped tag.
                bundle.putString("key", hotTags.get(position).getKeyword());
                mystartActivity(MajorSearchActivity.class, bundle);
                return false;
            }
        });
        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history tap sends the stored string as it is and does not save it to the
                // history again.
                bundle.putString("key", historyTags.get(position));
                mystartActivity(MajorSearchActivity.class, bundle);
                return false;
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 starts a search; any other action returns false, so the
                // editor's default handling still runs.
                if (actionId == 3) {
                    search();
                    return true;
                }
                return false;
            }
        });
        tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The removal is made on the shared list, not a local copy, so any other reader of
                // Contents.majorsList sees it too.
                Contents.majorsList.remove(position);
                majorAdapter.notifyDataChanged();
                return false;
            }
        });

    }

    private void search() {
        // The keyboard is hidden first, even when the input turns out empty and the search stops
        // at the toast.
        SoftInputUtils.hideSoftInput(this, etInput);
        String key = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast("请输入关键词", 100);
            return;
        }
        // Saving before the launch means that onResume, which runs when the user comes back,
        // already finds this keyword in the history.
        SaveDataUtils.getInstance("major").saveSearchHistory(key); // 保存搜索历史
        bundle.putString("key", key);
        mystartActivity(MajorSearchActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The history is reread on every resume rather than kept in memory, so keywords saved by
        // search() appear when the user returns from the results page.
        historyTags.clear();
        historyTags.addAll(SaveDataUtils.getInstance("major").getSearchHistory());
        historyAdapter.notifyDataChanged();
    }

    @OnClick({R.id.btn_title_left, R.id.btnClear, R.id.btnSearch})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnClear:
                showTipsDialog();
                break;
            case R.id.btnSearch: {
                // Joins the ids of all chosen majors with commas; for example, ids 12 and 15 give
                // "12,15". An empty list leaves ids empty, and the method stops at the toast
                // without posting.
                String ids = "";
                for (MajorLevel3Entity.ListBean bean : Contents.majorsList) {
                    if (TextUtils.isEmpty(ids)) {
                        ids = bean.getId();
                    } else {
                        ids = ids + "," + bean.getId();
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.showToast("请先选择要查询的专业", 100);
                    return;
                }
                // The joined ids are posted with the REFRESH_ZNTB_MAJOR action for whichever
                // subscriber handles it, and this page then closes.
                EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_ZNTB_MAJOR, ids));
                finish();
            }
            break;
        }
    }

    private void showTipsDialog() {
        // The title and buttons are looked up on the dialog returned by BaseDialog.creatDialog.
        // Confirming clears both the in-memory tags and the stored "major" history; cancel only
        // dismisses.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnOk = dialog.findViewById(R.id.btn_ok);
        tvTitle.setText("确定清空历史记录？");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                historyTags.clear();
                SaveDataUtils.getInstance("major").clearData();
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
     * Requests page 1 with page size 10. startLoading runs on subscribe and stopLoading on either
     * error or completion, so the loading state ends on both paths.
     */
    private void getHottag() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        NetWorkManager.getInstance(this).retrofit.create(MajorInterface.class).getMajorHottag(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HotschoolTagEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<HotschoolTagEntity> result) {
                        // A 200 state with null data leaves the current hot tags untouched; any
                        // other state only shows the server message.
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }
                            hotTags.clear();
                            hotTags.addAll(result.getData().getList());
                            hotAdapter.notifyDataChanged();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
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
     * Draws each hot tag as a layout_item_history_tag text view that shows its keyword.
     */
    private class HotAdapter extends TagAdapter<HotschoolTagEntity.ListBean> {

        public HotAdapter(List<HotschoolTagEntity.ListBean> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, HotschoolTagEntity.ListBean bean) {
            TextView mTagText = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag,
                    null);
            mTagText.setText(bean.getKeyword());
            return mTagText;
        }
    }

    /**
     * Uses the same tag view as the hot tags and shows the raw history string.
     */
    private class HistoryAdapter extends TagAdapter<String> {

        public HistoryAdapter(List<String> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView mTagText = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag,
                    null);
            mTagText.setText(s);
            return mTagText;
        }
    }

    /**
     * Inflates layout_item_xuanke_major for each chosen major and shows its name on the btnTag
     * view.
     */
    private class TypeTagAdapter extends TagAdapter<MajorLevel3Entity.ListBean> {

        public TypeTagAdapter(List<MajorLevel3Entity.ListBean> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, MajorLevel3Entity.ListBean bean) {
            View m = getLayoutInflater().inflate(R.layout.layout_item_xuanke_major,
                    null);
            ImageView btnDel = m.findViewById(R.id.btnDel);
            CheckedTextView cTextView = m.findViewById(R.id.btnTag);
            cTextView.setText(bean.getName());
            return m;
        }
    }
}
