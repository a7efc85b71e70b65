/*
 * Shows a server-generated list of college choices, each with its nested majors, and lets the user
 * reorder, adjust and save it. initData reads a parameter map from the launching intent and posts
 * it to onekeyVolunteer; the response fills the university adapter, the score line and a
 * reliability percentage in the title. Moving a university or major with the arrow buttons,
 * dragging a university by long press, or toggling the adjustment radio buttons rebuilds a request
 * from the current order in getReliableIndex and replaces that percentage with the server's
 * answer. Next resends the same map with a higher reChoice count for a fresh list, and Save posts
 * the current rows with the stored phone number and the latest percentage. The map parms, the
 * counter reChoice, the list datas and the string reliableIndex are shared by all these paths.
 */
package com.obnoria.bogueducation.activity.personal;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartActivity;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.SaveVolunteerEntity;
import com.obnoria.bogueducation.entity.UniversitiesBean;
import com.obnoria.bogueducation.entity.VolunteerOnkeyEntity;
import com.obnoria.bogueducation.entity.VolunteerSchoolBean;
import com.obnoria.bogueducation.utils.ListSwapUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 一键填报志愿详情
 */
public class VolunteerDetailsOnkeyActivity extends BActivity {
    /**
     * ButterKnife-bound views; titleBar, tvSchoolNum and tvScore are rewritten by network
     * responses, while the refresh layout and status view are set up in initView and driven by the
     * request callbacks.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvSchoolNum)
    TextView tvSchoolNum;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    /**
     * Created in initData over datas; the drag callback, the Save check, the moveItem calls and
     * saveVolunteer all go through this adapter.
     */
    private VolunteerAdapter adapter = null;
    /**
     * The list handed to the adapter at construction; onMove swaps entries in it and
     * getReliableIndex walks it in order to assign the levels it sends.
     */
    private List<UniversitiesBean> datas = new ArrayList<>();

    /**
     * Request map taken from the intent extra "data"; it stays null when the activity starts
     * without extras, so Next returns early, and the first response reads its keys types, recruit
     * and score for the score line.
     */
    private HashMap<String, String> parms = null;
    /**
     * Number of Next presses, sent as the "reChoice" entry: "0" on the first load, "1" after the
     * first press, and so on.
     */
    private int reChoice = 0;//重新推荐
    /**
     * Reliability percentage as text, "0" until the first response; replaced by each
     * onekeyVolunteer and queryReliableIndex answer and sent back on Save.
     */
    private String reliableIndex = "0";//可信度

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_volunteerdetails;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);

        titleBar.setRightLayoutVisibility2(View.INVISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        // With both gestures off the layout stays in RefreshState.None, so onSubscribe in
        // getOnkeyVolunteer shows the loading view on every request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the extras are read, so the list exists even when no
        // request can be made.
        adapter = new VolunteerAdapter(this, datas, R.layout.layout_item_volunteer);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra must be a HashMap<String,String> serialized under "data"; this same map
            // object is kept and mutated by later Next presses.
            parms = (HashMap<String, String>) bundle.getSerializable("data");

            // reChoice is still 0 here, so the first request always carries "reChoice" = "0".
            parms.put("reChoice", String.valueOf(reChoice));
            getOnkeyVolunteer(parms);

        }
    }

    @Override
    protected void addListener() {
        // Long-press drag is attached to the university list only; the nested major lists move
        // only through their arrow buttons.
        dropItme(recyclerList);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2, R.id.btnSave, R.id.btnNext})

    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // Without extras there is no request map, so Next does nothing.
                if (parms == null) {
                    return;
                }
                // Incrementing before the put makes each press ask for a new list, e.g. the third
                // press sends "3"; the response replaces the rows and the title.
                reChoice++;
                parms.put("reChoice", String.valueOf(reChoice));
                getOnkeyVolunteer(parms);
                break;

            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                //智能分析
                mystartActivity(VolunteerSmartActivity.class);
                break;
            // Saving needs at least one university row; an empty list only shows a toast and
            // returns before any request.
            case R.id.btnSave:
                //保存
                if (adapter.getItemCount() <= 0) {
                    ToastUtils.showToast("暂无可填报内容", 100);
                    return;
                }

                saveVolunteer();
                break;
        }
    }


    /**
     * Binds one university per row: a risk label from enrollPro, a letter level from its position,
     * text fields with "-" for blanks, a nested major list, and arrow buttons whose images reflect
     * first or last position. As an inner class its listeners reach the activity's
     * getReliableIndex and dialogs.
     */
    private class VolunteerAdapter extends CommonRecyclerAdapter<UniversitiesBean> {

        public VolunteerAdapter(Context mContext, List<UniversitiesBean> mDatas, int mLayoutId) {
            super(mContext, mDatas, mLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, UniversitiesBean bean) {
            ImageView btnUp = holder.getView(R.id.btnUp);
            ImageView btnDown = holder.getView(R.id.btnDown);
            TextView tvAssessment = holder.getView(R.id.tvAssessment);//风险等级
            TextView tvNo = holder.getView(R.id.tvNo);
            // Position plus 65 gives an uppercase letter: position 0 gives "A", position 2 gives
            // "C"; the letter is also stored as the bean's level so the saved rows carry the
            // displayed order.
            tvNo.setText(String.valueOf(((char) (holder.getListPosition() + 65))));
            bean.setLevel(tvNo.getText() + "");
            TextView tvIndex = holder.getView(R.id.tvIndex);

            TextView tvZsNum = holder.getView(R.id.tvZsNum);
            TextView tvInfo = holder.getView(R.id.tvInfo);
            TextView tvZsjh = holder.getView(R.id.tvZsjh);
            TextView tvlqfs = holder.getView(R.id.tvlqfs);
            TextView tvJiafen = holder.getView(R.id.tvJiafen);//加分项

            RadioGroup radioGroup = holder.getView(R.id.radioGroup);
            RadioButton rbFc = holder.getView(R.id.rbFc);
            RadioButton rbBfc = holder.getView(R.id.rbBfc);

            // Thresholds are strict greater-than, checked top down: 85 gives very small risk, 75
            // small, 60 moderate, 40 large, and 30 or less very large; exactly 70 therefore lands
            // in the moderate branch, shown in yellow.
            if (bean.getEnrollPro() > 80) {

                tvAssessment.setText("风险极小");
                tvAssessment.setTextColor(Color.parseColor("#76CE28"));

            } else if (bean.getEnrollPro() > 70) {
                tvAssessment.setText("风险小");
                tvAssessment.setTextColor(Color.parseColor("#76CE28"));

            } else if (bean.getEnrollPro() > 50) {
                tvAssessment.setText("风险适中");
                tvAssessment.setTextColor(Color.parseColor("#FFC000"));

            } else if (bean.getEnrollPro() > 30) {
                tvAssessment.setText("风险大");
                tvAssessment.setTextColor(Color.parseColor("#FC5157"));

            } else {
                //<=30
                tvAssessment.setText("风险极大");
                tvAssessment.setTextColor(Color.parseColor("#FC5157"));

            }

            // -1 marks a school enrolling for the first time; it falls into the lowest-risk branch
            // above, but the label is hidden here and the percentage text becomes "新增" instead.
            if (-1 == bean.getEnrollPro()) {
                tvAssessment.setVisibility(View.INVISIBLE);
            } else {
                tvAssessment.setVisibility(View.VISIBLE);
            }

            // Only "1" checks the adjustment-accepted button; any other value, null included,
            // checks the other one, and setting one per bind stops a recycled row from keeping the
            // previous bean's choice.
            if ("1".equals(bean.getIsObey())) {
                rbFc.setChecked(true);
            } else {
                rbBfc.setChecked(true);
            }

            holder.setText(R.id.tvSchoolName, bean.getName());

            // Empty or null type and city fall back to "-" so the info line keeps its spacing.
            String universitytype = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
            String city = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();
            String index = "";
            if (-1 != bean.getEnrollPro()) {
                // The int cast drops any fractional part before the "%" is appended.
                index = (int) bean.getEnrollPro() + "%";
            } else {
                index = "新增";
            }
            // Nature "1" is shown as public and any other value as private.
            String info = universitytype
                    + " " + city + " " + ("1".equals(bean.getNature()) ? "公立" : "私立");
            String zsjh = TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum();
            String lqfs = bean.getYear() + "招生计划\t\t" + zsjh + "人";
            String minScore = TextUtils.isEmpty(bean.getMinScore()) ? "-" : bean.getMinScore();
            String recruitNum = bean.getNewYear() + "最低分\t" + minScore + "\t\t\t\t";
            String luqurenshu = TextUtils.isEmpty(bean.getRecruitNum()) ? "-" : bean.getRecruitNum();
            String luqu = "录取人数\t" + luqurenshu;


            if (!"新增".equals(index)) {
                // The range passed covers only the final character; for "75%" it is 2 to 3, so
                // just the "%" is drawn at size 14.
                tvIndex.setText(StringUtils.changePartTextSize(VolunteerDetailsOnkeyActivity.this, index, 14, index.length() - 1, index.length()));
            } else {
                tvIndex.setText(index);
            }

            // The HTML fragment shows the value bold in dark grey after a plain label; the same
            // pattern is used for the plan and score lines below.
            StringUtils.setHtml(tvZsNum, "招生代码：<font color = '#333333'><strong>" + bean.getNumber() + "</strong></font>");

            tvInfo.setText(info);

            StringUtils.setHtml(tvZsjh, bean.getYear() + "招生计划：<font color = '#333333'><strong>" + zsjh + "</strong></font>");

            String lq = bean.getNewYear() + "最低分：<font color = '#333333'><strong>"
                    + minScore + "</strong></font>&nbsp;&nbsp;&nbsp;&nbsp;录取人数：<font color = '#333333'><strong>" + luqurenshu + "</strong></font>";
            StringUtils.setHtml(tvlqfs, lq);

            // The bonus row is hidden when the bean has no bonus text.
            tvJiafen.setVisibility(TextUtils.isEmpty(bean.getBonusRecognition()) ? View.GONE : View.VISIBLE);
            tvJiafen.setText(TextUtils.isEmpty(bean.getBonusRecognition()) ? "-" : bean.getBonusRecognition());

            MyRecyclerView recyclerView = holder.getView(R.id.recyclerList);
            // A fresh major adapter is built on each bind from the bean's majors and both year
            // labels; posting setAdapter defers it until after the outer list's current pass, and
            // if the inner list is mid-layout this step is skipped and it keeps its earlier
            // adapter.
            if (!recyclerView.isComputingLayout()) {
                MajorListAdapter majorListAdapter = new MajorListAdapter(VolunteerDetailsOnkeyActivity.this, bean.getMajors(), R.layout.layout_item_volunteer_major,
                        bean.getYear(), bean.getNewYear());
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(majorListAdapter);
                    }
                });
            }

            // Arrow images show which moves are possible: the first row has up greyed, the last
            // row down greyed, and a one-row list matches the first case.
            if (holder.getListPosition() == 0) {
                btnUp.setImageResource(R.drawable.btn_up_noclick);
                btnDown.setImageResource(R.drawable.btn_down_yesclick);
            } else if (getData().size() - 1 == holder.getListPosition()) {
                btnUp.setImageResource(R.drawable.btn_up_yesclick);
                btnDown.setImageResource(R.drawable.btn_down_noclick);
            } else {
                btnUp.setImageResource(R.drawable.btn_up_yesclick);
                btnDown.setImageResource(R.drawable.btn_down_yesclick);
            }

            // The boundary checks here repeat the image rules, so a tap on a greyed arrow does
            // nothing.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    switch (v.getId()) {
                        case R.id.btnUp:
                            if (0 == position) {
                                return;
                            }
                            // Tapping up on row 2 swaps rows 2 and 1, then moveItem refreshes
                            // letters and the reliability index.
                            moveItem(VolunteerAdapter.this, getData(), position, position - 1);
                            break;
                        case R.id.btnDown:
                            if (getData().size() - 1 == position) {
                                return;
                            }
                            moveItem(VolunteerAdapter.this, getData(), position, position + 1);
                            break;
                        case R.id.tvTips:
                            showTips();
                            break;
                    }
                }
            }, R.id.btnUp, R.id.btnDown, R.id.tvTips);

            // Radio clicks write "1" or "0" into the bean, which getReliableIndex copies into its
            // request, so the title updates after each toggle.
            rbFc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setIsObey("1");
                    getReliableIndex();
                }
            });

            rbBfc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setIsObey("0");
                    getReliableIndex();
                }
            });

            ImageView btnQuestion = holder.getView(R.id.btnQuestion);
            // The question icon appears only for a first-time school, i.e. enrollPro of -1.
            btnQuestion.setVisibility(-1 == bean.getEnrollPro() ? View.VISIBLE : View.GONE);
            btnQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipsQuestion("学校");
                }
            });

        }


        /**
         * Swaps two entries via ListSwapUtils.swap, animates the move, rebinds every row and then
         * asks the server for a new reliability index. Both adapters call it with their own list,
         * so a major swap also triggers a recompute.
         */
        public void moveItem(CommonRecyclerAdapter adapter, List<?> datas, int fromPosition, int toPosition) {
            ListSwapUtils.swap(datas, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            // notifyItemMoved alone would leave the letters and arrow images of the moved rows
            // stale; rebinding 0 to size-1 redraws them for the new order.
            adapter.notifyItemRangeChanged(0, datas.size());

            //交换数据后更新可信度
            getReliableIndex();
        }


        /**
         * Binds one major row inside a university row; myear and newYear come from the parent
         * university, not from the major.
         */
        private class MajorListAdapter extends CommonRecyclerAdapter<UniversitiesBean.MajorsBean> {

            private String myear;
            private String newYear;

            public MajorListAdapter(Context mContext, List<UniversitiesBean.MajorsBean> mDatas, int mLayoutId, String myear, String newyear) {
                super(mContext, mDatas, mLayoutId);

                this.myear = myear;
                this.newYear = newyear;
            }

            @Override
            public void convert(CommonRecyclerHolder holder, UniversitiesBean.MajorsBean bean) {
                ImageView btnUp = holder.getView(R.id.btnUp);
                ImageView btnDown = holder.getView(R.id.btnDown);//向下

                TextView tvIndex = holder.getView(R.id.tvIndex);//志愿概率
                TextView tvDuration = holder.getView(R.id.tvDuration);//学制
                TextView tvTuition = holder.getView(R.id.tvTuition);//学费
                TextView tvRecruitNum = holder.getView(R.id.tvRecruitNum);//招生计划
                TextView tvMajorCode = holder.getView(R.id.tvMajorCode);//专业代码

                holder.setText(R.id.tvMajorName, TextUtils.isEmpty(bean.getName()) ? "-" : bean.getName());

                // enrollPro is a string for majors, and "-1" marks a new or merged major.
                String index = bean.getEnrollPro() + "%";

                String xuezhi = TextUtils.isEmpty(bean.getYear()) ? "-" : bean.getYear();
                String xuefei = TextUtils.isEmpty(bean.getMoney()) ? "-" : bean.getMoney();

                String rankingNum = TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum();
                String rankingNum2 = TextUtils.isEmpty(bean.getMinScore()) ? "-" : bean.getMinScore();
                String rankingNum3 = TextUtils.isEmpty(bean.getRecruitNum()) ? "-" : bean.getRecruitNum();


                String tv1 = "学制\t" + xuezhi + "年\t\t\t\t";
                String tv2 = "学费\t" + xuefei + "元\n";
                String tv3 = myear + "招生计划\t" + rankingNum + "人";
                String tv4 = newYear + "最低分\t" + rankingNum2 + "\t\t\t\t";
                String tv5 = "录取人数\t" + rankingNum3;


                // A known value is drawn at size 20 with a smaller "%"; "-1" switches to size 12
                // and a caption, so the size must be set in both branches for recycled rows.
                if (!"-1".equals(bean.getEnrollPro())) {
                    tvIndex.setTextSize(20);
                    tvIndex.setText(StringUtils.changePartTextSize(VolunteerDetailsOnkeyActivity.this, index, 14, index.length() - 1, index.length()));

                } else {
                    tvIndex.setTextSize(12);
                    tvIndex.setText("新增/专业合并");
                }

                StringUtils.setHtml(tvDuration, "学制：<font color = '#333333'><strong>" + xuezhi + "</strong></font>");
                StringUtils.setHtml(tvTuition, "学费：<font color = '#333333'><strong>" + xuefei + "</strong></font>");
                StringUtils.setHtml(tvRecruitNum, myear + "招生计划：<font color = '#333333'><strong>" + rankingNum + "</strong></font>");
                StringUtils.setHtml(tvMajorCode, "专业代码：<font color = '#333333'><strong>" + bean.getNumber() + "</strong></font>");


                // Same arrow rule as the university rows: first row up greyed, last row down
                // greyed.
                if (holder.getListPosition() == 0) {
                    btnUp.setImageResource(R.drawable.btn_up_noclick);
                    btnDown.setImageResource(R.drawable.btn_down_yesclick);
                } else if (getData().size() - 1 == holder.getListPosition()) {
                    btnUp.setImageResource(R.drawable.btn_up_yesclick);
                    btnDown.setImageResource(R.drawable.btn_down_noclick);
                } else {
                    btnUp.setImageResource(R.drawable.btn_up_yesclick);
                    btnDown.setImageResource(R.drawable.btn_down_yesclick);
                }

                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View v, int position, Object data) {
                        switch (v.getId()) {
                            case R.id.btnUp:
                                if (0 == position) {
                                    return;
                                }
                                moveItem(MajorListAdapter.this, getData(), position, position - 1);
                                break;
                            case R.id.btnDown:
                                if (getData().size() - 1 == position) {
                                    return;
                                }
                                moveItem(MajorListAdapter.this, getData(), position, position + 1);
                                break;
                            // Deleting needs at least two majors, so a school always keeps one;
                            // otherwise a confirmation dialog decides.
                            case R.id.btnDel:
                                if (getData().size() <= 1) {
                                    //至少保留1个专业
                                    return;
                                }
                                showTipsDialog(position);
                                break;
                        }
                    }
                }, R.id.btnUp, R.id.btnDown, R.id.btnDel);

                ImageView btnQuestion = holder.getView(R.id.btnQuestion);
                // The question icon is shown only for "-1".
                btnQuestion.setVisibility(!"-1".equals(bean.getEnrollPro()) ? View.GONE : View.VISIBLE);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTipsQuestion("专业");
                    }
                });
            }

            /**
             * Confirmation dialog; the major is removed only after OK, and unlike a move, the
             * removal does not call getReliableIndex.
             */
            private void showTipsDialog(int position) {
                //提示dialog
                final AlertDialog dialog = BaseDialog.creatDialog(VolunteerDetailsOnkeyActivity.this, R.layout.layout_dialog, Gravity.CENTER);
                TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
                TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);//取消
                TextView btn_ok = dialog.findViewById(R.id.btn_ok);//确定
                tv_dialog_title.setText("确定删除当前志愿专业？");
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

                        // position is the one captured when the delete button was tapped.
                        MajorListAdapter.this.removeData(position);
                    }
                });
            }

        }

        /**
         * Explains a first-time enrollment entry: "学校" selects the school wording, any other value
         * the major wording.
         */
        private void showTipsQuestion(String type) {
            final AlertDialog dialog = BaseDialog.creatDialog(VolunteerDetailsOnkeyActivity.this, R.layout.dialog_layout_risk, Gravity.CENTER);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, asking the dialog window to fill the
            // screen in both directions.
            params.width = -1;
            params.height = -1;
            TextView tvContent = dialog.findViewById(R.id.tvContent);
            TextView btnAgree = dialog.findViewById(R.id.btnAgree);


            if ("学校".equals(type)) {
                tvContent.setText("该院校今年在本省当前批次首次进行招生，考生请酌情填报！");
            } else {
                tvContent.setText("该专业今年在本省当前批次首次进行招生，考生请酌情填报！");
            }

            // The single button only closes the dialog.
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }

        //调剂提示
        private void showTips() {
            //提示dialog
            final AlertDialog dialog = BaseDialog.creatDialog(VolunteerDetailsOnkeyActivity.this, R.layout.dialog_layout_adjustment, Gravity.CENTER);
            // Same full-screen window settings as showTipsQuestion; the dialog only explains
            // adjustment and closes on its button.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            params.height = -1;

            TextView btnAgree = dialog.findViewById(R.id.btnAgree);
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }

    }


    //长按拖动排序
    private void dropItme(MyRecyclerView recyclerView) {
        //创建一个处理器
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            //该方法用来设置可拖拽或者滑动的item的方向
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // GridLayoutManager extends LinearLayoutManager, so the grid test must come first
                // or a grid would take the up/down-only branch; swiping is off in both cases.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {


                    //当RecycleView的布局为GridView布局时 可拖动方向为 上下左右
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    int swipeFlags = 0; //当RecyclerView的布局为GridView时 不支持侧滑
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                    //当RecycleView为LinearLayoutManager布局时 可以上下拖动
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
                // Any other layout manager gets 0, which disables dragging.
                return 0;
            }

            //当用户拖动或者滑动在界面上操作RecycleView的时候触发
            //recyclerView(当前的RecycleView)   //viewHolder(拖动的ViewHolder)
            //target(目标位置，也就是拖到了哪个位置)
            //返回值为ture时，表示该事件被消费，false该事件还继续传递
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adapter positions of the dragged row and of the row it is over.
                int startPositon = viewHolder.getAdapterPosition(); //拖动的起始位置
                int endPositon = target.getAdapterPosition();  //拖动的最终位置

                // Adjacent swaps shift the item one step at a time: from 1 to 4 swaps (1,2),
                // (2,3), (3,4), leaving the item at 4 and moving rows 2 to 4 up by one; a single
                // swap of 1 and 4 would exchange two distant rows instead.
                if (startPositon < endPositon) {

                    for (int i = startPositon; i < endPositon; i++) {
                        Collections.swap(datas, i, i + 1); //把列表中的item进行交换位置
                    }
                } else {

                    for (int i = startPositon; i > endPositon; i--) {
                        Collections.swap(datas, i, i - 1);
                    }
                }

                // Only the move is announced here; letters and arrow images are refreshed once in
                // clearView.
                adapter.notifyItemMoved(startPositon, endPositon);

                return true; //该事件被消费了返回true
            }

            //侧滑时触发
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {


            }

            //向上或向下拖动时没松手（选中状态）触发
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // On release the state is idle and viewHolder can be null, so the background
                // change and the 70 ms vibration happen only when a drag starts.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.circle_dialog_bg_white);
                    Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            //手松开时出发
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // After the drop the background is reset, all rows rebind so letters match the
                // order, and the index is recomputed once per drag rather than once per step.
                super.clearView(recyclerView, viewHolder);

                viewHolder.itemView.setBackgroundResource(R.drawable.circle_dialog_bg_white);
                adapter.notifyDataSetChanged();
                //拖动后更新可信度
                getReliableIndex();
            }

            //定义该ItemTouchHelper是否支持长按拖动
            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging starts from a long press on any row.
                return true;
            }
        };

        //创建一个ItemTouchHelper对象（把callback传进去）
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        // Attaching registers the callback with the list's touch handling.
        itemTouchHelper.attachToRecyclerView(recyclerView); //关联ItemTouchHelper和RecycleView
    }


    /**
     * Requests a generated list for the given map on an IO thread and handles it on the main
     * thread. A state other than "200" only shows the message; "200" with no universities shows a
     * toast and closes the screen after one second.
     */
    private void getOnkeyVolunteer(HashMap<String, String> map) {

        NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class)
                .onekeyVolunteer(map)
                .subscribeOn(Schedulers.io())                  //订阅在IO线程
                .observeOn(AndroidSchedulers.mainThread())     //观察者在主线程
                .subscribe(new Observer<HttpResult<VolunteerOnkeyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered through the activity's addDisposable.
                        addDisposable(d);
                        // The loading view is shown only while no pull gesture runs, which with
                        // both gestures disabled is every request.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<VolunteerOnkeyEntity> entity) {
                        if ("200".equals(entity.getState())) {
                            statusView.showContent();

                            // Null data and an empty university list are handled alike.
                            if (entity.getData() == null || entity.getData().getUniversities().size() <= 0) {
                                ToastUtils.showToast("没有符合院校，请修改成绩", 1000);

                                // The one-second delay lets the toast appear before finish closes
                                // the screen.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                                return;
                            }

                            if (parms != null) {
                                // types "1" shows 理科 and anything else 文科; recruit "0", "1" and
                                // "2" map to batch names and other values are shown as sent, e.g.
                                // types "1", recruit "2", score "480" gives "理科\t专科批480分".
                                String kemumu = "1".equals(parms.get("types")) ? "理科" : "文科";
                                String pici = parms.get("recruit");
                                switch (pici) {
                                    case "0":
                                        pici = "本一批";
                                        break;
                                    case "1":
                                        pici = "本二批";
                                        break;
                                    case "2":
                                        pici = "专科批";
                                        break;
                                }
                                tvScore.setText(kemumu + "\t" + pici + parms.get("score") + "分");
                            }

                            // The server's percentage goes straight into the title, e.g. "72"
                            // shows "合理度\t72%".
                            reliableIndex = entity.getData().getReliableIndex();
                            titleBar.setTitle("合理度\t" + reliableIndex + "%");

                            // This local list shadows the datas field and reaches the adapter
                            // through setData.
                            List<UniversitiesBean> datas = entity.getData().getUniversities();
                            tvSchoolNum.setText("已选 " + datas.size() + " 个院校");
                            adapter.setData(datas);

                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }

                        } else {
                            ToastUtils.showToast(entity.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the error view.
                        statusView.showError();
                    }

                    @Override
                    public void onComplete() {
                        // Ends any refresh or load-more animation once the stream completes.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Posts the current adapter rows, carrying order, levels and adjustment choices, with the
     * recruit batch from parms, the phone number stored under "uTel" ("" if none) and the latest
     * reliableIndex. It reads parms, which initData sets when the intent has extras.
     */
    private void saveVolunteer() {
        String uTel = (String) SharedPreferencesUtils.getParam("uTel", "");

        SaveVolunteerEntity entity = new SaveVolunteerEntity();
        entity.setRecruit(parms.get("recruit"));
        entity.setAccount(uTel);
        entity.setUniversities(adapter.getData());
        entity.setReliableIndex(reliableIndex);

        NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class)
                .saveVolunteer(entity)
                .subscribeOn(Schedulers.io())                  //订阅在IO线程
                .observeOn(AndroidSchedulers.mainThread())     //观察者在主线程
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading overlay is closed in onError or onComplete.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            ToastUtils.showToast("保存成功", 100);
                            // On success the saved list screen opens and this screen closes.
                            mystartActivity(MyvolunteerActivity.class);
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // Network failures show a retry message; a non-"200" state shows the
                        // server message instead.
                        ToastUtils.showToast("保存失败，请稍后重试", 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });


    }

    //获取可信度
    private void getReliableIndex() {
        // Rewrites each bean's level from its index so letters match the current order (index 0
        // gives "A"), then copies every school and its majors into request beans. recruitCode is
        // the school's number for the school and each of its majors.
        List<VolunteerSchoolBean.Universities> universitiesList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            UniversitiesBean bean = datas.get(i);
            bean.setLevel(String.valueOf((char) (i + 65)));
            VolunteerSchoolBean.Universities universities = new VolunteerSchoolBean.Universities();
            universities.setLevel(bean.getLevel());
            universities.setUniversityId(bean.getUniversityId());
            universities.setNumber(bean.getNumber());
            universities.setName(bean.getName());
            // The int cast then string conversion sends a first-time school as "-1".
            universities.setEnrollPro((int) bean.getEnrollPro() + "");
            universities.setPlanNum(bean.getPlanNum());
            universities.setMinScore(bean.getMinScore());
            universities.setMinRanking(bean.getMinRanking());
            universities.setRecruitNum(bean.getRecruitNum());
            universities.setRecruitCode(bean.getNumber());

            universities.setYear(bean.getYear());
            universities.setNewYear(bean.getNewYear());
            universities.setIsObey(bean.getIsObey());

            List<UniversitiesBean.MajorsBean> majorsBeans = bean.getMajors();
            List<VolunteerSchoolBean.Universities.MajorsBean> majorsList = new ArrayList<>();
            // Majors are copied in their list order, so an arrow move inside a school changes the
            // order sent.
            for (int j = 0; j < majorsBeans.size(); j++) {
                UniversitiesBean.MajorsBean majorsBean = majorsBeans.get(j);
                VolunteerSchoolBean.Universities.MajorsBean majors = new VolunteerSchoolBean.Universities.MajorsBean();

                majors.setEnrollPro(majorsBean.getEnrollPro());
                majors.setMajorId(majorsBean.getMajorId());
                majors.setMoney(majorsBean.getMoney());
                majors.setName(majorsBean.getName());
                majors.setNumber(majorsBean.getNumber());
                majors.setPlanNum(majorsBean.getPlanNum());
                majors.setYear(majorsBean.getYear());

                majors.setMinScore(majorsBean.getMinScore());
                majors.setRecruitNum(majorsBean.getRecruitNum());
                majors.setRecruitCode(bean.getNumber());

                majorsList.add(majors);
            }


            universities.setMajors(majorsList);

            universitiesList.add(universities);
        }

        VolunteerSchoolBean schoolBean = new VolunteerSchoolBean();
        // Limits come from the static MainActivity.maxMajor and the size of MainActivity.datas.
        schoolBean.setMajorMax(MainActivity.maxMajor);
        schoolBean.setUniMax(MainActivity.datas.size());
        schoolBean.setUniversities(universitiesList);

        // The answer updates reliableIndex and the title asynchronously.
        queryReliableIndex(schoolBean);
    }


    /**
     * Posts the rebuilt choice list; on "200" the returned string replaces reliableIndex and the
     * title, otherwise the message is shown. The loading overlay lasts from subscription to error
     * or completion.
     */
    public void queryReliableIndex(VolunteerSchoolBean schoolBean) {
        NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class)
                .queryReliableIndex(schoolBean)
                .subscribeOn(Schedulers.io())                  //订阅在IO线程
                .observeOn(AndroidSchedulers.mainThread())     //观察者在主线程
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            // Save sends this value, so the latest answer is the one stored.
                            reliableIndex = result.getData();
                            titleBar.setTitle("合理度\t" + reliableIndex + "%");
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


}
