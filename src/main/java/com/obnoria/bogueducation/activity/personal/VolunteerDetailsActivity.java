/*
 * Shows one saved table of ranked universities, each with its majors, and lets the user reorder
 * it, change each row's obey choice and save it back. initData takes the entry from the intent
 * extras and getVolunteerDetails loads the header, the score gauge and the rows into the adapter.
 * Dragging a row, pressing an arrow or switching a radio button changes the shared datas list and
 * then calls getReliableIndex, which builds a request from datas; queryReliableIndex then redraws
 * the gauge. Saving and modifying are allowed only after the details response has set canModify to
 * "1". Saving posts the rows through saveVolunteer, and modifying copies them into
 * MainActivity.datas before opening VolunteerSmartActivity.
 */
package com.obnoria.bogueducation.activity.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.common.myapplibrary.view.IconButton;
import com.common.myapplibrary.view.MyRecyclerView;
import com.moos.library.CircleProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartActivity;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.MyVolunteerEntity;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.entity.UniversitiesBean;
import com.obnoria.bogueducation.entity.VolunteerInfoEntity;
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
 * The layout views are bound by ButterKnife, so they can only be used after the base activity has
 * bound the layout that findViewByLayout returns.
 */
public class VolunteerDetailsActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.btnSave)
    IconButton btnSave;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvSub)
    TextView tvSub;
    @BindView(R.id.progressView)
    CircleProgressView progressView;
    @BindView(R.id.tvHelidu)
    TextView tvHelidu;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    /**
     * Created in initData before any request, so the response handlers and click handlers can rely
     * on it being set.
     */
    private VolunteerAdapter adapter = null;
    /**
     * Shared row list read by the drag callback, the save, modify and index requests, and the
     * level rewriting; the adapter is built on this same list object.
     */
    private List<UniversitiesBean> datas = new ArrayList<>();
    /**
     * Server id of the table; it is sent as the details key, in the save payload, in the report
     * link and to the modify screen.
     */
    private String id = "";
    /**
     * subjectType, batch and score are first taken from the intent entry and then overwritten by
     * the details response.
     */
    private String subjectType = "";
    private String batch = "";
    private String score = "";
    /**
     * Gauge percentage kept as text; the save payload sends whatever value the last details or
     * index response left here, or "0" if neither has succeeded.
     */
    private String reliableIndex = "0";
    /**
     * Gate for saving and modifying: only the exact string "1" lets them run, so the empty default
     * blocks both until details arrive.
     */
    private String canModify = "";

    @Override
    protected void initView() {
        // Adds padding for the immersive status bar above the title bar, as the true flag
        // requests.
        setImmerseLayout(titleBar.layout_title, true);
        // With both pull gestures off, the refresh layout is only a container, and the finish
        // calls in onComplete have no refresh to end.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // The adapter gets the datas field itself, so changes to that list show up after a notify
        // call.
        adapter = new VolunteerAdapter(this, datas, R.layout.layout_item_volunteer);
        recyclerList.setAdapter(adapter);

        // Without extras nothing is requested and the list stays empty; with extras, the "data"
        // key must hold a MyVolunteerEntity.ListBean, because a missing value makes the getter
        // calls below throw.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            MyVolunteerEntity.ListBean myVolunteerEntity = (MyVolunteerEntity.ListBean) bundle.getSerializable("data");
            id = myVolunteerEntity.getId();
            subjectType = myVolunteerEntity.getSubjectType();
            batch = myVolunteerEntity.getBatch();
            score = myVolunteerEntity.getScore();
            // These fields are filled before the request so that id is ready to be used as the
            // lookup key.
            getVolunteerDetails();
        }
    }

    @Override
    protected void addListener() {
        // Dragging is set up once here; the arrow buttons and radio buttons get their listeners
        // each time a row is bound in convert.
        dropItme(recyclerList);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_volunteerdetails_new;
    }

    /**
     * One handler for the back button, save, report and modify, chosen by the clicked view's id.
     */
    @OnClick({R.id.btn_title_left, R.id.btnSave, R.id.btnReport, R.id.btnModify})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnSave:
                // Refuses with a toast unless the details response returned canModify "1".
                if (!"1".equals(canModify)) {
                    ToastUtils.showToast("您的当前的分数、科类或批次与此志愿表中的不一致，请修改一致后更改此志愿表！", 100);
                    return;
                }
                // An empty list is refused so that no table with no rows is posted.
                if (adapter.getItemCount() <= 0) {
                    ToastUtils.showToast("暂无可填报内容", 100);
                    return;
                }
                saveVolunteer();
                break;
            case R.id.btnReport:
                // The report page is opened as a web page whose query string carries this table's
                // id as logId and the stored login token; the token defaults to empty when none is
                // stored.
                String token = (String) SharedPreferencesUtils.getParam("token", "");
                Bundle bundle = new Bundle();
                bundle.putString("content", Contents.H5_URL + "logId=" + id + "&token=" + token);
                mystartActivity(WebViewActivity.class, bundle);
                break;
            case R.id.btnModify:
                // Modify needs both a known id and the canModify gate, checked in that order.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast("修改的志愿不存在", 100);
                    return;
                }
                if (!"1".equals(canModify)) {
                    ToastUtils.showToast("您的当前的分数、科类或批次与此志愿表中的不一致，请修改一致后更改此志愿表！", 100);
                    return;
                }
                // Each row is copied by index into MainActivity.datas with List.set. That list
                // must already hold at least datas.size() entries, or set throws
                // IndexOutOfBoundsException. For three rows, slots 0 to 2 are replaced and any
                // later slots are left as they were.
                for (int i = 0; i < datas.size(); i++) {
                    UniversitiesBean universitiesBean = datas.get(i);
                    VolunteerSchoolBean.Universities universities = new VolunteerSchoolBean.Universities();
                    universities.setLevel(universitiesBean.getLevel());
                    universities.setUniversityId(universitiesBean.getUniversityId());
                    universities.setNumber(universitiesBean.getNumber());
                    universities.setName(universitiesBean.getName());
                    // enrollPro is a number here and is cut to a whole number for the text, so
                    // 78.6 becomes "78".
                    universities.setEnrollPro("" + (int) universitiesBean.getEnrollPro());
                    universities.setPlanNum(universitiesBean.getPlanNum());
                    universities.setMinScore(universitiesBean.getMinScore());
                    universities.setMinRanking(universitiesBean.getMinRanking());
                    universities.setRecruitNum(universitiesBean.getRecruitNum());
                    // The university's number doubles as its recruit code, and each major below
                    // gets the same code.
                    universities.setRecruitCode(universitiesBean.getNumber());
                    universities.setYear(universitiesBean.getYear());
                    universities.setNewYear(universitiesBean.getNewYear());
                    universities.setIsObey(universitiesBean.getIsObey());
                    universities.setBonusRecognition(universitiesBean.getBonusRecognition());
                    List<UniversitiesBean.MajorsBean> majors = universitiesBean.getMajors();
                    List<VolunteerSchoolBean.Universities.MajorsBean> majorsBeans = new ArrayList<>();
                    for (int j = 0; j < majors.size(); j++) {
                        UniversitiesBean.MajorsBean majorsBean = majors.get(j);
                        VolunteerSchoolBean.Universities.MajorsBean majorsBean1 = new VolunteerSchoolBean.Universities.MajorsBean();
                        majorsBean1.setEnrollPro(majorsBean.getEnrollPro());
                        majorsBean1.setMajorId(majorsBean.getMajorId());
                        majorsBean1.setMoney(majorsBean.getMoney());
                        majorsBean1.setName(majorsBean.getName());
                        majorsBean1.setNumber(majorsBean.getNumber());
                        majorsBean1.setPlanNum(majorsBean.getPlanNum());
                        majorsBean1.setYear(majorsBean.getYear());
                        majorsBean1.setMinScore(majorsBean.getMinScore());
                        majorsBean1.setRecruitNum(majorsBean.getRecruitNum());
                        majorsBean1.setRecruitCode(universitiesBean.getNumber());
                        majorsBeans.add(majorsBean1);
                    }
                    universities.setMajors(majorsBeans);
                    MainActivity.datas.set(i, universities);
                }

                // The next screen gets the score, batch and subject type from the details
                // response, plus the id, so it can work on this table.
                ScoreEntity.Score score1 = new ScoreEntity.Score();
                score1.setScore(score);
                score1.setRecruit(batch);
                score1.setType(subjectType);
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", id);
                bundle1.putSerializable("data", score1);
                mystartActivity(VolunteerSmartActivity.class, bundle1);
                break;
        }
    }

    /**
     * Attaches an ItemTouchHelper that starts a drag on long press, moves rows in datas while the
     * finger moves, and relabels the rows and asks for a new index when the drag ends.
     */
    private void dropItme(MyRecyclerView myRecyclerView) {
        //初始化拖拽事件处理器
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            /**
             * 设置滑动类型标记
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder) {
                // GridLayoutManager is tested first because it extends LinearLayoutManager, so the
                // linear test would also match a grid; grids can drag in four directions and lists
                // only up and down, and swiping is never enabled.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    // Any other layout manager gets zero flags, which turns dragging off.
                    final int dragFlags = 0;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }

            }

            // Called each time the dragged row passes another row.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到viewHolder的初始位置
                int toPosition = target.getAdapterPosition();//拖向的地方的holder的位置
                // Shifts the item one place at a time with adjacent swaps so that the rows in
                // between keep their order. Moving from 1 to 3 swaps (1,2) and then (2,3): the
                // item ends at 3 and the old rows 2 and 3 move up to 1 and 2.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(datas, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(datas, i, i - 1);
                    }
                }
                // Only the move animation is reported here; the letters and arrow images are
                // refreshed in clearView once the drag ends.
                adapter.notifyItemMoved(fromPosition, toPosition);
                // Switches the save button to its highlighted background once the order has
                // changed.
                btnSave.setBackgroundResource(R.drawable.bg_full_blue_button);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            // A long press on any row starts a drag without a separate drag handle.
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            /**
             * 拖拽结束后恢复背景并刷新整个列表
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Called when the drag or its settle animation ends. notifyDataSetChanged rebinds
                // every row, and convert then rewrites each row's letter and arrow images from its
                // new position.
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundResource(R.drawable.circle_dialog_bg_white);
                adapter.notifyDataSetChanged();
                // The levels are set here too, so the index request below sends the new order.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setLevel(String.valueOf((char) ('A' + i)));
                }
                getReliableIndex();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Runs only when a drag starts, not when the row goes back to idle; vibrating
                // needs the VIBRATE permission in the manifest.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.circle_dialog_bg_white);
                    // 获取系统震动服务
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(70);//震动70ms
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        };

        // The helper owns the touch handling only after it is attached to the list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(myRecyclerView);
    }

    /**
     * Binds one university row: risk label, index text, obey choice, years and counts, a nested
     * list of majors, and arrow buttons that move the row up or down.
     */
    private class VolunteerAdapter extends CommonRecyclerAdapter<UniversitiesBean> {

        public VolunteerAdapter(Context context, List<UniversitiesBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final UniversitiesBean bean) {

            ImageView btnUp = holder.getView(R.id.btnUp);
            ImageView btnDown = holder.getView(R.id.btnDown);

            TextView tvAssessment = holder.getView(R.id.tvAssessment);
            TextView tvNo = holder.getView(R.id.tvNo);
            // The row letter comes from the position: 0 gives "A" and 2 gives "C".
            tvNo.setText(String.valueOf((char) ('A' + holder.getListPosition())));
            // Binding writes the letter back into the bean, so every rebind also renumbers the
            // levels that later requests send.
            bean.setLevel(tvNo.getText() + "");
            TextView tvIndex = holder.getView(R.id.tvIndex);
            TextView tvZsNum = holder.getView(R.id.tvZsNum);
            TextView tvInfo = holder.getView(R.id.tvInfo);
            TextView tvZsjh = holder.getView(R.id.tvZsjh);
            TextView tvlqfs = holder.getView(R.id.tvlqfs);
            TextView tvJiafen = holder.getView(R.id.tvJiafen);
            RadioGroup radioGroup = holder.getView(R.id.radioGroup);
            RadioButton rbFc = holder.getView(R.id.rbFc);
            RadioButton rbBfc = holder.getView(R.id.rbBfc);
            // Thresholds are strict, so exactly 80 falls to the second band, and 50 goes to the
            // fourth band (above 30), not the third.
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
                tvAssessment.setText("风险极大");
                tvAssessment.setTextColor(Color.parseColor("#FC5157"));
            }

            // -1 marks a university with no index, so the assessment label is hidden, the index
            // reads as a new entry and the question button is shown.
            if (-1 == bean.getEnrollPro()) {
                tvAssessment.setVisibility(View.INVISIBLE);
            } else {
                tvAssessment.setVisibility(View.VISIBLE);
            }

            // Any isObey value other than "1", including null, checks the second radio button.
            if ("1".equals(bean.getIsObey())) {
                rbFc.setChecked(true);
            } else {
                rbBfc.setChecked(true);
            }

            // Empty type, city, plan number, minimum score and recruit number are all shown as
            // "-".
            holder.setText(R.id.tvSchoolName, bean.getName());
            String group = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
            String address = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();
            String index = "";
            // Non-negative values are cut to a whole number and given a percent sign, so 72.9 is
            // shown as "72%".
            if (-1 != bean.getEnrollPro()) {
                index = (int) bean.getEnrollPro() + "%";
            } else {
                index = "新增";
            }
            // Only nature "1" gets the first label; every other value, including null, gets the
            // second.
            String nature = "1".equals(bean.getNature()) ? "公立" : "私立";
            String info = group + " " + address + " " + nature;

            String planNum = TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum();
            String zsjh = bean.getYear() + "招生计划" + "\t" + "\t" + planNum + "人";
            String minScore = TextUtils.isEmpty(bean.getMinScore()) ? "-" : bean.getMinScore();
            String year = bean.getNewYear() + "最低分" + "\t" + minScore + "\t" + "\t" + "\t" + "\t";
            String recruitNum = TextUtils.isEmpty(bean.getRecruitNum()) ? "-" : bean.getRecruitNum();
            String recruitNum1 = "录取人数" + "\t" + recruitNum;


            // For a percent value, the size helper is given size 14 and the range from the last
            // character to the end, which is just the percent sign.
            if (!"新增".equals(index)) {
                tvIndex.setText(StringUtils.changePartTextSize(VolunteerDetailsActivity.this, index, 14, index.length() - 1, index.length()));
            } else {
                tvIndex.setText(index);
            }
            StringUtils.setHtml(tvZsNum, "招生代码：" + "<font color = '#333333'><strong>" + bean.getNumber() + "</strong></font>");
            tvInfo.setText(info);
            StringUtils.setHtml(tvZsjh, bean.getYear() + "招生计划：" + "<font color = '#333333'><strong>" + planNum + "</strong></font>");
            StringUtils.setHtml(tvlqfs, bean.getNewYear() + "最低分：" + "<font color = '#333333'><strong>" + minScore + "</strong></font>" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "录取人数：" + "<font color = '#333333'><strong>" + recruitNum + "</strong></font>");
            // The bonus view is hidden when the value is empty, so the "-" text is set on a view
            // that is not shown.
            tvJiafen.setVisibility(TextUtils.isEmpty(bean.getBonusRecognition()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(bean.getBonusRecognition())) {
                tvJiafen.setText("-");
            } else {
                tvJiafen.setText(bean.getBonusRecognition());
            }

            // Each bind gives the nested list a new adapter over this bean's majors, passing both
            // years for its labels.
            MyRecyclerView myRecyclerView = holder.getView(R.id.recyclerList);
            myRecyclerView.setAdapter(new MajorListAdapter(VolunteerDetailsActivity.this, bean.getMajors(), R.layout.layout_item_volunteer_major, bean.getYear(), bean.getNewYear()));

            // Position 0 shows the up arrow as disabled and the last position shows the down arrow
            // as disabled. A single row matches the first branch, so its down arrow still shows
            // the active image.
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

            // The listener is given the row's position when a click happens, so the arrow bounds
            // are checked against the current list size.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object o) {
                    // The save button is highlighted before the switch, so a click on the tips
                    // view also highlights it.
                    btnSave.setBackgroundResource(R.drawable.bg_full_blue_button);
                    switch (view.getId()) {
                        case R.id.btnUp:
                            if (position == 0) {
                                return;
                            }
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

            // Each radio click stores the choice in the bean itself and then asks for a new index,
            // which reads the choice from datas.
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

            // The question button only appears for rows whose enrollPro is -1.
            ImageView btnQuestion = holder.getView(R.id.btnQuestion);
            btnQuestion.setVisibility(-1 == bean.getEnrollPro() ? View.VISIBLE : View.GONE);
            btnQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipsQuestion("学校");
                }

            });
        }

        /**
         * Opens the risk dialog. The text depends on the nick argument: one fixed text for the
         * university value and another for anything else. The OK button only closes the dialog.
         */
        private void showTipsQuestion(String nick) {
            final AlertDialog dialog = BaseDialog.creatDialog(VolunteerDetailsActivity.this, R.layout.dialog_layout_risk, Gravity.CENTER);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.FILL_PARENT;
            attributes.height = WindowManager.LayoutParams.FILL_PARENT;
            TextView tvContent = dialog.findViewById(R.id.tvContent);
            TextView btnAgree = dialog.findViewById(R.id.btnAgree);
            if ("学校".equals(nick)) {
                tvContent.setText("该院校今年在本省当前批次首次进行招生，考生请酌情填报！");
            } else {
                tvContent.setText("该专业今年在本省当前批次首次进行招生，考生请酌情填报！");
            }
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
        }

        /**
         * Opens the adjustment tips dialog; its only action is the OK button, which closes it.
         */
        private void showTips() {
            final AlertDialog dialog = BaseDialog.creatDialog(VolunteerDetailsActivity.this, R.layout.dialog_layout_adjustment, Gravity.CENTER);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.FILL_PARENT;
            attributes.height = WindowManager.LayoutParams.FILL_PARENT;
            TextView btnAgree = dialog.findViewById(R.id.btnAgree);
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
        }

        /**
         * Asks for confirmation before a delete; cancel only closes the dialog.
         */
        private void showTipsDialog(final int position) {
            final AlertDialog dialog = BaseDialog.creatDialog(VolunteerDetailsActivity.this, R.layout.layout_dialog, Gravity.CENTER);
            TextView tvDialogTitle = dialog.findViewById(R.id.tv_dialog_title);
            TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
            TextView btnOk = dialog.findViewById(R.id.btn_ok);
            tvDialogTitle.setText("确定删除当前志愿专业？");
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On confirm the dialog closes first, and then this adapter's removeData is
                    // called with the position that was passed in.
                    dialog.dismiss();
                    removeData(position);
                }
            });
        }

        /**
         * Shared by both list levels to move an item one step. For the university list it first
         * swaps the two level letters in the datas field, so moving row 1 to 0 sets row 1 to "A"
         * and row 0 to "B" before the list swap. Major moves skip that step and only change the
         * list that was passed in.
         */
        public void moveItem(CommonRecyclerAdapter adapter, List<?> datas, int fromPosition, int toPosition) {
            if (adapter == VolunteerAdapter.this && !VolunteerDetailsActivity.this.datas.isEmpty()) {
                VolunteerDetailsActivity.this.datas.get(fromPosition).setLevel(String.valueOf((char) ('A' + toPosition)));
                VolunteerDetailsActivity.this.datas.get(toPosition).setLevel(String.valueOf((char) ('A' + fromPosition)));
            }
            // ListSwapUtils.swap is given the list and both positions; the swap takes place before
            // the adapter is notified.
            ListSwapUtils.swap(datas, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            // The whole range is rebound so that the letters and arrow images of every row match
            // the new order.
            adapter.notifyItemRangeChanged(0, datas.size());
            // A new index is requested after every arrow move, at either level, and it is always
            // built from the datas field.
            getReliableIndex();
        }

        /**
         * Binds one major inside a university row; it takes its labels from the parent's two
         * years, and its arrow and delete buttons go through the outer adapter.
         */
        private class MajorListAdapter extends CommonRecyclerAdapter<UniversitiesBean.MajorsBean> {

            /**
             * Year strings of the parent university, used only as prefixes in the plan and
             * minimum-score labels.
             */
            private String myear;
            private String newYear;

            public MajorListAdapter(Context context, List<UniversitiesBean.MajorsBean> datas, int layoutId, String myear, String newYear) {
                super(context, datas, layoutId);
                this.myear = myear;
                this.newYear = newYear;
            }

            @Override
            public void convert(CommonRecyclerHolder holder, UniversitiesBean.MajorsBean bean) {

                ImageView btnUp = holder.getView(R.id.btnUp);
                ImageView btnDown = holder.getView(R.id.btnDown);

                TextView tvIndex = holder.getView(R.id.tvIndex);
                TextView tvDuration = holder.getView(R.id.tvDuration);
                TextView tvTuition = holder.getView(R.id.tvTuition);
                TextView tvRecruitNum = holder.getView(R.id.tvRecruitNum);
                TextView tvMajorCode = holder.getView(R.id.tvMajorCode);
                holder.setText(R.id.tvMajorName, TextUtils.isEmpty(bean.getName()) ? "-" : bean.getName());
                // Major enrollPro is text here, so it is joined to the percent sign as it is, and
                // -1 is matched as the string "-1".
                String index = bean.getEnrollPro() + "%";
                String duration = TextUtils.isEmpty(bean.getYear()) ? "-" : bean.getYear();
                String tuition = TextUtils.isEmpty(bean.getMoney()) ? "-" : bean.getMoney();
                String planNum = TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum();
                String minScore = TextUtils.isEmpty(bean.getMinScore()) ? "-" : bean.getMinScore();
                String recruitNum1 = TextUtils.isEmpty(bean.getRecruitNum()) ? "-" : bean.getRecruitNum();


                String zxn = "学制" + "\t" + duration + "年" + "\t" + "\t";
                String xf = "学费" + "\t" + tuition + "元" + "\t" + "\t";
                String zsjh = myear + "招生计划" + "\t" + planNum + "人";
                String zd = newYear + "最低分" + "\t" + minScore + "\t" + "\t" + "\t";
                String lqrs = "录取人数" + "\t" + recruitNum1;

                String info = "专业代码：" + bean.getNumber() + "\n";

                // A value means large text with a smaller percent sign; "-1" shows a label in
                // smaller text instead, and the question button below is shown for the same case.
                if (!"-1".equals(bean.getEnrollPro())) {
                    tvIndex.setTextSize(20);
                    tvIndex.setText(StringUtils.changePartTextSize(VolunteerDetailsActivity.this, index, 14, index.length() - 1, index.length()));
                } else {
                    tvIndex.setText("新增/专业合并");
                    tvIndex.setTextSize(12);
                }

                StringUtils.setHtml(tvDuration, "学制：" + "<font color = '#333333'><strong>" + duration + "</strong></font>");
                StringUtils.setHtml(tvTuition, "学费：" + "<font color = '#333333'><strong>" + tuition + "</strong></font>");
                StringUtils.setHtml(tvRecruitNum, myear + "招生计划：" + "<font color = '#333333'><strong>" + planNum + "</strong></font>");
                StringUtils.setHtml(tvMajorCode, "专业代码：" + "<font color = '#333333'><strong>" + bean.getNumber() + "</strong></font>");

                // Same arrow image rules as the university rows, applied to this major list's own
                // size.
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
                    public void onClick(View view, int position, Object o) {
                        btnSave.setBackgroundResource(R.drawable.bg_full_blue_button);
                        switch (view.getId()) {
                            case R.id.btnUp:
                                if (position == 0) {
                                    return;
                                }
                                // The outer moveItem is given this major adapter, so the level
                                // letters of the universities are left alone and only this major
                                // list changes.
                                VolunteerAdapter.this.moveItem(MajorListAdapter.this, getData(), position, position - 1);
                                break;
                            case R.id.btnDown:
                                if (getData().size() - 1 == position) {
                                    return;
                                }
                                VolunteerAdapter.this.moveItem(MajorListAdapter.this, getData(), position, position + 1);
                                break;
                            // Deleting is refused while a university has only one major, so each
                            // university keeps at least one.
                            case R.id.btnDel:

                                if (getData().size() <= 1) {
                                    return;
                                }
                                showTipsDialog(position);
                                break;
                        }
                    }
                }, R.id.btnUp, R.id.btnDown, R.id.btnDel);

                ImageView btnQuestion = holder.getView(R.id.btnQuestion);
                btnQuestion.setVisibility("-1".equals(bean.getEnrollPro()) ? View.VISIBLE : View.GONE);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTipsQuestion("专业");
                    }

                });

                // The hot icon is hidden when overHot is empty or "0" and shown for any other
                // value.
                ImageView ivHot = holder.getView(R.id.ivHot);
                if (TextUtils.isEmpty(bean.getOverHot()) || "0".equals(bean.getOverHot())) {
                    ivHot.setVisibility(View.GONE);
                } else {
                    ivHot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads the table by id and fills the header, the gauge, the rows and canModify; a response
     * state other than "200" only shows the server message.
     */
    private void getVolunteerDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class).getVolunteerDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<VolunteerInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view is shown only while the refresh layout is idle, so it
                        // does not cover an active pull.
                        if (RefreshState.None == refreshLayout.getState()) {
                            //首次如没有数据，加载中
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<VolunteerInfoEntity> value) {
                        // Success is the exact state string "200"; the content view is shown
                        // before the null-data check, so a null body leaves an empty content view.
                        if ("200".equals(value.getState())) {
                            statusView.showContent();
                            if (value.getData() == null) {
                                return;
                            }
                            VolunteerInfoEntity volunteerInfoEntity = value.getData();
                            // These fields are overwritten with the server's values, and modify
                            // and save then use these values.
                            subjectType = volunteerInfoEntity.getSubjectType();
                            batch = volunteerInfoEntity.getBatch();
                            score = volunteerInfoEntity.getScore();
                            tvNo.setText("NO." + volunteerInfoEntity.getNumber());
                            // Subject type "1" picks the first label; any other value picks the
                            // second.
                            String sub = "1".equals(volunteerInfoEntity.getSubjectType()) ? "理科" : "文科";
                            StringUtils.setHtml(tvScore, "成绩  <font color = '#FFFFFF'><strong>" + score + "</strong></font>");
                            StringUtils.setHtml(tvRank, "位次  <font color = '#FFFFFF'><strong>" + volunteerInfoEntity.getRank() + "</strong></font>");
                            StringUtils.setHtml(tvCity, "地区  <font color = '#FFFFFF'><strong>" + volunteerInfoEntity.getProvinceName() + "</strong></font>");
                            StringUtils.setHtml(tvSub, "组合  <font color = '#FFFFFF'><strong>" + sub + "</strong></font>");

                            // The percent text is set before parsing, so a value that
                            // Float.parseFloat cannot read still shows its text. The exception is
                            // caught, and the gauge and colours stay as they were.
                            reliableIndex = value.getData().getReliableIndex();
                            try {
                                String index = reliableIndex + "%";
                                tvHelidu.setText(StringUtils.changePartTextSize(VolunteerDetailsActivity.this, index, 10, index.length() - 1, index.length()));
                                float progress = Float.parseFloat(reliableIndex);
                                progressView.setStartColor(Color.parseColor("#FFFFFF"));
                                // Bands are inclusive: 90 and above, 60 to below 90, and the rest.
                                // For example, 60 gets the middle colour and 89.9 does too.
                                if (progress >= 90) {
                                    progressView.setEndColor(Color.parseColor("#76CE28"));
                                    tvHelidu.setTextColor(Color.parseColor("#76CE28"));
                                } else if (progress >= 60) {
                                    progressView.setEndColor(Color.parseColor("#FFC000"));
                                    tvHelidu.setTextColor(Color.parseColor("#FFC000"));
                                } else {
                                    progressView.setEndColor(Color.parseColor("#FC5157"));
                                    tvHelidu.setTextColor(Color.parseColor("#FC5157"));
                                }
                                progressView.setStartProgress(0);
                                progressView.setEndProgress(progress);
                                progressView.setProgress(progress);
                                progressView.startProgressAnimation();
                            } catch (Exception e) {

                            }
                            // This local list hides the field of the same name; the rows reach the
                            // field only through what adapter.setData does with the list the
                            // adapter was built on.
                            List<UniversitiesBean> datas = value.getData().getUniversities();
                            adapter.setData(datas);
                            // The empty view replaces the content view when the table has no rows.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // The gate is stored only on a "200" response with data, so a failed
                            // load keeps save and modify blocked.
                            canModify = value.getData().getCanModify();
                            // Passes the batch from the response to MainActivity.setFillinnum.
                            MainActivity.setFillinnum(batch);
                        } else {
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    // A network or parse failure shows the error view; onComplete does not run
                    // after onError, so the finish calls are skipped.
                    @Override
                    public void onError(Throwable e) {
                        statusView.showError();
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                });
    }

    /**
     * Posts the current order as an update of this table, with the batch, the id, the stored index
     * and every row with its majors copied from datas.
     */
    private void saveVolunteer() {
        VolunteerSchoolBean volunteerSchoolBean = new VolunteerSchoolBean();
        volunteerSchoolBean.setRecruit(batch);
        volunteerSchoolBean.setId(id);
        // isChange is always "1" on this path, and neither university nor major entries get a
        // recruit code here.
        volunteerSchoolBean.setIsChange("1");
        volunteerSchoolBean.setReliableIndex(reliableIndex);
        List<VolunteerSchoolBean.Universities> universities = new ArrayList<>();
        // The level letters are taken from the beans, so the order sent is the one last written by
        // convert, moveItem or clearView.
        for (int i = 0; i < datas.size(); i++) {
            UniversitiesBean universitiesBean = datas.get(i);
            VolunteerSchoolBean.Universities universities1 = new VolunteerSchoolBean.Universities();
            universities1.setLevel(universitiesBean.getLevel());
            universities1.setUniversityId(universitiesBean.getUniversityId());
            universities1.setNumber(universitiesBean.getNumber());
            universities1.setName(universitiesBean.getName());
            universities1.setEnrollPro("" + (int) universitiesBean.getEnrollPro());
            universities1.setPlanNum(universitiesBean.getPlanNum());
            universities1.setMinScore(universitiesBean.getMinScore());
            universities1.setMinRanking(universitiesBean.getMinRanking());
            universities1.setRecruitNum(universitiesBean.getRecruitNum());
            universities1.setYear(universitiesBean.getYear());
            universities1.setNewYear(universitiesBean.getNewYear());
            universities1.setIsObey(universitiesBean.getIsObey());
            universities1.setBonusRecognition(universitiesBean.getBonusRecognition());
            List<UniversitiesBean.MajorsBean> majors = universitiesBean.getMajors();
            List<VolunteerSchoolBean.Universities.MajorsBean> majorsBeans = new ArrayList<>();
            for (int j = 0; j < majors.size(); j++) {
                UniversitiesBean.MajorsBean majorsBean = majors.get(j);
                VolunteerSchoolBean.Universities.MajorsBean majorsBean1 = new VolunteerSchoolBean.Universities.MajorsBean();
                majorsBean1.setEnrollPro(majorsBean.getEnrollPro());
                majorsBean1.setMajorId(majorsBean.getMajorId());
                majorsBean1.setMoney(majorsBean.getMoney());
                majorsBean1.setName(majorsBean.getName());
                majorsBean1.setNumber(majorsBean.getNumber());
                majorsBean1.setPlanNum(majorsBean.getPlanNum());
                majorsBean1.setYear(majorsBean.getYear());
                majorsBean1.setMinScore(majorsBean.getMinScore());
                majorsBean1.setRecruitNum(majorsBean.getRecruitNum());
                majorsBeans.add(majorsBean1);
            }
            universities1.setMajors(majorsBeans);
            universities.add(universities1);
        }
        volunteerSchoolBean.setUniversities(universities);

        NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class).updateVolunteer(volunteerSchoolBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    // Loading is shown for the whole request and hidden in onComplete on success
                    // or in onError on failure.
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> value) {
                        // A "200" state closes the screen after the toast; any other state keeps
                        // the screen open and shows the server message.
                        if ("200".equals(value.getState())) {
                            ToastUtils.showToast("保存成功", 100);
                            finish();
                        } else {
                            ToastUtils.showToast(value.getMsg(), 100);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error hides the loading indicator and tells the user that the
                        // table was not saved.
                        stopLoading();
                        ToastUtils.showToast("保存失败，请稍后重试", 100);
                    }

                    // On a normal end, the loading view started in onSubscribe is hidden here.
                    @Override
                    public void onComplete() {
                        stopLoading();
                    }

                });
    }

    /**
     * Builds the index request from datas in its current order, including each row's level and
     * obey choice, and passes it to queryReliableIndex. It is called after a drag ends, after an
     * arrow move and after an obey change.
     */
    private void getReliableIndex() {
        List<VolunteerSchoolBean.Universities> universities = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            UniversitiesBean universitiesBean = datas.get(i);
            VolunteerSchoolBean.Universities universities1 = new VolunteerSchoolBean.Universities();
            universities1.setLevel(universitiesBean.getLevel());
            universities1.setUniversityId(universitiesBean.getUniversityId());
            universities1.setNumber(universitiesBean.getNumber());
            universities1.setName(universitiesBean.getName());
            universities1.setEnrollPro("" + (int) universitiesBean.getEnrollPro());
            universities1.setPlanNum(universitiesBean.getPlanNum());
            universities1.setMinScore(universitiesBean.getMinScore());
            universities1.setMinRanking(universitiesBean.getMinRanking());
            universities1.setRecruitNum(universitiesBean.getRecruitNum());
            // Unlike the save payload, this one sets a recruit code on both universities and
            // majors, using the university number for each.
            universities1.setRecruitCode(universitiesBean.getNumber());
            universities1.setYear(universitiesBean.getYear());
            universities1.setNewYear(universitiesBean.getNewYear());
            universities1.setIsObey(universitiesBean.getIsObey());
            universities1.setBonusRecognition(universitiesBean.getBonusRecognition());
            List<UniversitiesBean.MajorsBean> majors = universitiesBean.getMajors();
            List<VolunteerSchoolBean.Universities.MajorsBean> majorsBeans = new ArrayList<>();
            for (int j = 0; j < majors.size(); j++) {
                UniversitiesBean.MajorsBean majorsBean = majors.get(j);
                VolunteerSchoolBean.Universities.MajorsBean majorsBean1 = new VolunteerSchoolBean.Universities.MajorsBean();
                majorsBean1.setEnrollPro(majorsBean.getEnrollPro());
                majorsBean1.setMajorId(majorsBean.getMajorId());
                majorsBean1.setMoney(majorsBean.getMoney());
                majorsBean1.setName(majorsBean.getName());
                majorsBean1.setNumber(majorsBean.getNumber());
                majorsBean1.setPlanNum(majorsBean.getPlanNum());
                majorsBean1.setYear(majorsBean.getYear());
                majorsBean1.setMinScore(majorsBean.getMinScore());
                majorsBean1.setRecruitNum(majorsBean.getRecruitNum());
                majorsBean1.setRecruitCode(universitiesBean.getNumber());
                majorsBeans.add(majorsBean1);
            }
            universities1.setMajors(majorsBeans);
            universities.add(universities1);
        }

        VolunteerSchoolBean volunteerSchoolBean = new VolunteerSchoolBean();
        // The limits come from MainActivity: the largest major count from maxMajor and the
        // university limit from the current size of MainActivity.datas.
        volunteerSchoolBean.setMajorMax(MainActivity.maxMajor);
        volunteerSchoolBean.setUniMax(MainActivity.datas.size());
        volunteerSchoolBean.setUniversities(universities);
        queryReliableIndex(volunteerSchoolBean);
    }

    /**
     * Sends the table to the server and redraws the percent text, colours and gauge from the
     * returned string, with the same bands and parsing as the details load.
     */
    public void queryReliableIndex(VolunteerSchoolBean volunteerSchoolBean) {
        NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class).queryReliableIndex(volunteerSchoolBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    // Each request shows the loading view, so several moves in a row each start
                    // their own loading display.
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> value) {
                        // Only a "200" state updates reliableIndex, and the save payload then
                        // sends that new value; other states keep the old value and show the
                        // message.
                        if ("200".equals(value.getState())) {
                            reliableIndex = value.getData();
                            try {
                                String index = reliableIndex + "%";
                                tvHelidu.setText(StringUtils.changePartTextSize(VolunteerDetailsActivity.this, index, 10, index.length() - 1, index.length()));
                                // The returned text must parse as a float for the gauge to update.
                                // A value like "85" sets the gauge to 85 in the middle band, while
                                // unreadable text leaves only the label changed.
                                float progress = Float.parseFloat(reliableIndex);
                                progressView.setStartColor(Color.parseColor("#FFFFFF"));
                                if (progress >= 90) {
                                    progressView.setEndColor(Color.parseColor("#76CE28"));
                                    tvHelidu.setTextColor(Color.parseColor("#76CE28"));
                                } else if (progress >= 60) {
                                    progressView.setEndColor(Color.parseColor("#FFC000"));
                                    tvHelidu.setTextColor(Color.parseColor("#FFC000"));
                                } else {
                                    progressView.setEndColor(Color.parseColor("#FC5157"));
                                    tvHelidu.setTextColor(Color.parseColor("#FC5157"));
                                }
                                progressView.setStartProgress(0);
                                progressView.setEndProgress(progress);
                                progressView.setProgress(progress);
                                progressView.startProgressAnimation();
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtils.showToast(value.getMsg(), 100);

                        }
                    }

                    // A failed request hides the loading view but keeps the old reliableIndex and
                    // gauge.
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
