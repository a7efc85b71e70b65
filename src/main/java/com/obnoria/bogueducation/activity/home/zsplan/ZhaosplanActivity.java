/*
 * Serves as the enrollment plan home: a search entry, plus a tag list of past searches kept in the
 * "zhaoshenjihua" store. historyTags is the list the adapter shows, and onResume refills it in
 * place from the store each time the screen returns. Tapping a tag parses its "name-id" text and
 * opens EnrollmentplanActivity with page 2. Tapping the input opens the shared search screen in
 * "zsjh" mode, and the clear button asks before wiping both the list and the store.
 */
package com.obnoria.bogueducation.activity.home.zsplan;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.school.EnrollmentplanActivity;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.entity.SchoolInfoEntity;
import com.obnoria.bogueducation.utils.SaveDataUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 招生计划首页
 * The twin of FractionallineActivity: the search opens in "zsjh" mode, history is the
 * "zhaoshenjihua" store, and a school opens on the enrollment plan tab (page 2).
 */
public class ZhaosplanActivity extends BActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.tagHistory)
    TagFlowLayout tagHistory;

    /**
     * Created in initData and used by onResume, so onResume depends on initData having run first.
     */
    private HistoryAdapter historyAdapter = null;
    /**
     * The adapter is given this same list, which is why every update clears and refills it rather
     * than replacing it.
     */
    private List<String> historyTags = new ArrayList<>();

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        // The layout is shared with the score-line home, so the title is set here.
        titleBar.setTitle("招生计划");
        // The header image's height is set from the screen size with the numbers passed here.
        ViewHeightUtil.setViewHeight(this, ivImage, 0, 1, 375, 220);
    }

    @Override
    protected void initData() {
        historyAdapter = new HistoryAdapter(historyTags);
        tagHistory.setAdapter(historyAdapter);
    }

    @Override
    protected void addListener() {
        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // History entries are stored as "name-id" by the school search screens.
                if (TextUtils.isEmpty(historyTags.get(position))) {
                    return false;
                }
                // For example, "SchoolA-12" gives name SchoolA and id 12.
                String[] sArray = historyTags.get(position).split("-");
                // An entry without "-" cannot supply an id, so the tap is ignored.
                if (sArray.length < 2) {
                    return false;
                }
                SchoolInfoEntity schoolInfo = new SchoolInfoEntity();
                schoolInfo.setName(sArray[0]);
                schoolInfo.setId(sArray[1]);
                Bundle bundle = new Bundle();
                // page 2 selects the enrollment plan tab.
                bundle.putInt("page", 2);
                bundle.putSerializable("data", schoolInfo);
                // Only name and id are filled in the entity that is passed on.
                mystartActivity(EnrollmentplanActivity.class, bundle);
                return false;
            }
        });
    }

    /**
     * Reloaded on every resume so schools opened from the search screen show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        historyTags.clear();
        // Reading from the store each time keeps the screen in step with what the search screen
        // saved.
        historyTags.addAll(SaveDataUtils.getInstance("zhaoshenjihua").getSearchHistory());
        // The adapter must be told to refresh, because its list was changed in place.
        historyAdapter.notifyDataChanged();
    }

    @OnClick({R.id.btn_title_left, R.id.etInput, R.id.btnClear})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.etInput:
                Bundle bundle = new Bundle();
                // "zsjh" tells the shared search screen which mode to open in.
                bundle.putString("action", "zsjh");
                mystartActivity(SchoolSearchHistoryActivity.class, bundle);
                break;
            case R.id.btnClear:
                showTipsDialog();
                break;
        }
    }

    private void showTipsDialog() {
        // The dialog's layout supplies the title and both buttons found below.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        tv_dialog_title.setText("确定清空历史记录？");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The in-memory list and the persisted store are both cleared, so the history
                // stays empty when onResume next reloads it.
                dialog.dismiss();
                historyTags.clear();
                SaveDataUtils.getInstance("zhaoshenjihua").clearData();
                historyAdapter.notifyDataChanged();
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_fractionalline_home;
    }

    private class HistoryAdapter extends TagAdapter<String> {

        public HistoryAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String data) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag, null);
            // Only the name part is shown.
            String[] sArray = data.split("-");
            tv.setText(sArray[0]);
            return tv;
        }
    }
}
