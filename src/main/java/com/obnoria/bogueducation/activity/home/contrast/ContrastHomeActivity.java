/*
 * Shows the schools saved in the "yuanxiaoduibi" SaveDataUtils store as a checkable list, lets the
 * user tick at most two, and opens ContrastResultActivity with their ids. setDate rebuilds the
 * list from stored "name-id" strings; it runs from initData and again whenever the search screen
 * started with request code 101 returns. The datas list is handed to HistoryAdapter, and setDate
 * refills it and then notifies the adapter. The tvChoiceNum label shows the checked count out of 2
 * and is updated by setDate, setChoice and the clear dialog.
 */
package com.obnoria.bogueducation.activity.home.contrast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.entity.ChoiceSchoolBean;
import com.obnoria.bogueducation.utils.SaveDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校选择
 */
public class ContrastHomeActivity extends BActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.tvChoiceNum)
    TextView tvChoiceNum;
    @BindView(R.id.btnContrast)
    TextView btnContrast;
    /**
     * Stays null until initData runs, and setDate, myClick and the clear dialog all use it, so
     * initData must come before any of them.
     */
    private HistoryAdapter historyAdapter = null;
    /**
     * Passed to HistoryAdapter in initData; setDate clears and refills this same list rather than
     * replacing it, then calls notifyDataSetChanged.
     */
    private List<ChoiceSchoolBean> datas = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_contrast_home;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        ViewHeightUtil.setViewHeight(this, ivImage, 0, 1, 375, 220);
    }

    @Override
    protected void initData() {
        historyAdapter = new HistoryAdapter(this, datas, R.layout.layout_item_contrast_school);
        recyclerList.setAdapter(historyAdapter);
        setDate();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the rows from scratch, so the rows are new beans and the label is recomputed from
     * them rather than from earlier ticks.
     */
    private void setDate() {
        datas.clear();
        SaveDataUtils saveDataUtils = SaveDataUtils.getInstance("yuanxiaoduibi");
        List<String> serachData = saveDataUtils.getSearchHistory();
        ChoiceSchoolBean choiceSchoolBean = null;
        for (int i = 0; i < serachData.size(); i++) {
            // Blank entries in the store are skipped.
            if (!TextUtils.isEmpty(serachData.get(i))) {
                // Index 0 is the name and index 1 the id, so "SchoolA-123" gives name SchoolA and
                // id 123.
                String[] sids = serachData.get(i).split("-");
                choiceSchoolBean = new ChoiceSchoolBean();
                choiceSchoolBean.setName(sids[0]);
                choiceSchoolBean.setId(sids[1]);
                datas.add(choiceSchoolBean);
                choiceSchoolBean = null;
            }
        }
        // The label takes the form "n/2", for example "1/2" with one school ticked.
        tvChoiceNum.setText(historyAdapter.getChoicenum().size() + "/2");
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btnClear, R.id.btn_title_left, R.id.btnSearch, R.id.etInput, R.id.btnContrast})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btnClear:
                showTipsDialog();
                break;
            case R.id.btnSearch:
            // The search button and the input field both open the search screen with action "yxdb"
            // under request code 101, which onActivityResult uses to reload the list.
            case R.id.etInput:
                Bundle bundle = new Bundle();
                bundle.putString("action", "yxdb");
                mystartActivityForResult(SchoolSearchHistoryActivity.class, bundle, 101);
                break;
            case R.id.btnContrast:
                // setChoice does not let more than two rows be ticked, so once this check passes,
                // the ids of the first two ticked rows in list order are joined with a comma, e.g.
                // "12,34".
                List<ChoiceSchoolBean> choiceSchoolBeans = historyAdapter.getChoicenum();
                if (choiceSchoolBeans.size() < 2) {
                    ToastUtils.showToast("请两个对比学校", 100);
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("ids", choiceSchoolBeans.get(0).getId() + "," + choiceSchoolBeans.get(1).getId());
                mystartActivity(ContrastResultActivity.class, bundle1);
                break;
            case R.id.btn_title_left:
                finish();
                break;

        }
    }

    /**
     * Asks for confirmation before wiping the comparison list; cancel only closes the dialog.
     */
    private void showTipsDialog() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);
        tv_dialog_title.setText("确定清空对比库？");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Wipes the stored entries and the adapter's rows, then sets the label straight to
                // "0/2" instead of counting again.
                SaveDataUtils saveDataUtils = SaveDataUtils.getInstance("yuanxiaoduibi");
                saveDataUtils.clearData();
                historyAdapter.ClearData();
                tvChoiceNum.setText("0/2");
                ToastUtils.showToast("清空记录", 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from search by any means, even backing out,
        // reloads the list.
        if (101 == requestCode) {
            setDate();
        }
    }

    /**
     * Declared as an inner class so setChoice can update the activity's tvChoiceNum label.
     */
    private class HistoryAdapter extends CommonRecyclerAdapter<ChoiceSchoolBean> {
        public HistoryAdapter(Context context, List<ChoiceSchoolBean> lists, int layout) {
            super(context, lists, layout);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final ChoiceSchoolBean bean) {
            holder.setText(R.id.tvSchoolName, bean.getName());
            CheckedTextView ctvChoice = holder.getView(R.id.ctvChoice);
            ctvChoice.setChecked(bean.isChoice());
            // The listener is attached to R.id.layout and toggles the bean bound in this call, not
            // the one found through the position argument.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    setChoice(bean);
                }
            }, R.id.layout);
        }

        /**
         * Builds a new list on every call by scanning all adapter data, so the count always
         * reflects the current isChoice flags.
         */
        public List<ChoiceSchoolBean> getChoicenum() {
            List<ChoiceSchoolBean> choiceSchoolBeans = new ArrayList<>();
            for (ChoiceSchoolBean choiceSchoolBean : getData()) {
                if (choiceSchoolBean.isChoice()) {
                    choiceSchoolBeans.add(choiceSchoolBean);
                }
            }
            return choiceSchoolBeans;
        }

        /**
         * Unticking is always allowed; ticking is refused with a toast once two are ticked. With A
         * and B ticked, tapping C changes nothing, while tapping A unticks it and the label
         * becomes "1/2".
         */
        private void setChoice(ChoiceSchoolBean bean) {
            if (getChoicenum().size() >= 2 && !bean.isChoice()) {
                ToastUtils.showToast("当前最多只能选择两个院校", 100);
                return;
            }
            bean.setChoice(!bean.isChoice());
            notifyDataSetChanged();
            tvChoiceNum.setText(getChoicenum().size() + "/2");
        }
    }
}
