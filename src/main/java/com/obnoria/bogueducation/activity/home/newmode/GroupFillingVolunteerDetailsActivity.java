/*
 * Shows one saved group-filling volunteer record, loaded by its log id, and lets the user reorder,
 * delete and change obedience for each major group and for each major inside a group before saving
 * it back. getVolunteerDetails fills the header, the reliability ring and the shared datas list,
 * which VolunteerAdapter and its nested MajorListAdapter render. Each move or obedience change
 * calls getReliableIndex, which builds a request from datas and lets queryReliableIndex redraw the
 * ring. The canModify flag from the load gates both modify and save, and modify copies datas into
 * the static MainActivity.datasGpFill before opening GroupFillingActivity.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.MyVolunteerEntity;
import com.obnoria.bogueducation.entity.NewGroupVolunteerSchoolBean;
import com.obnoria.bogueducation.entity.NewVolunteerInfoEntity;
import com.obnoria.bogueducation.entity.ReasonableEntity;
import com.obnoria.bogueducation.utils.ListSwapUtils;
import com.obnoria.bogueducation.utils.SelectPickeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state lives in the fields below. The adapters are inner classes, so they read and write
 * datas, orderNum and btnSave directly.
 */
public class GroupFillingVolunteerDetailsActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvNo)
    TextView tvNo;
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
    @BindView(R.id.btnSave)
    IconButton btnSave;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Created in initData over datas. dropItme, setTiaoxu and the save check all go through this
     * reference.
     */
    private VolunteerAdapter adapter = null;
    /**
     * Major groups in display order. saveVolunteer and getReliableIndex serialise this list in
     * this order, so reordering it is what changes the saved volunteer order.
     */
    private List<NewVolunteerInfoEntity.UniversityBean> datas = new ArrayList<>();
    /**
     * Log id of the record, sent as logId when loading and as id when saving. An empty value
     * blocks the modify action.
     */
    private String id = "";
    private String subjectType = "";
    /**
     * Batch returned by the load. It is sent as recruit when saving, and it is passed to
     * GroupFillingActivity and MainActivity.setFillinnum.
     */
    private String batch = "";
    /**
     * Seeded from the launching extra, then replaced by the score from the load, which is the
     * value the header shows.
     */
    private String score = "";
    /**
     * Latest reliability percentage as a string. It starts at "0", is replaced by the load and by
     * each successful rate query, and is sent unchanged on save.
     */
    private String reliableIndex = "0";
    /**
     * Server flag; only "1" lets modify and save proceed. It stays empty until a load with a
     * non-null group list completes, so both actions are refused before then.
     */
    private String canModify = "";
    /**
     * One-based positions offered by the reorder picker. The load fills it with 1..n, and each
     * group deletion shortens it by one, e.g. [1,2,3,4] becomes [1,2,3].
     */
    private List<Integer> orderNum = new ArrayList<>();

    @Override
    protected void initView() {
        // Extends the title bar layout under the status bar through the base activity helper.
        setImmerseLayout(titleBar.layout_title, true);
        // With both gestures off, the layout normally stays idle, which is the state
        // getVolunteerDetails checks before showing the loading view.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // The adapter is attached before any data arrives. The load later replaces its content
        // through setData.
        adapter = new VolunteerAdapter(this, datas, R.layout.layout_item_newmode_groupfilling_volunteer);
        recyclerList.setAdapter(adapter);

        // The caller must pass a serialized MyVolunteerEntity.ListBean under "data". Without
        // extras nothing is loaded and the list stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            MyVolunteerEntity.ListBean data = (MyVolunteerEntity.ListBean) extras.getSerializable("data");
            this.id = data.getId();
            this.subjectType = data.getSubjectType();
            this.score = data.getScore();

            // Only the id is needed for the request. Score and subject type come from the extra
            // until the response arrives.
            getVolunteerDetails();
        }

    }

    @Override
    protected void addListener() {
        // Attaches long-press drag reordering to the outer list of groups.
        dropItme(recyclerList);
    }

    /**
     * Handles the four buttons bound by ButterKnife. Back finishes, modify validates then
     * navigates, save validates then sends, and report opens a web page.
     */
    @OnClick({R.id.btn_title_left, R.id.btnModify, R.id.btnSave, R.id.btnReport})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnModify:
                // A missing id is reported before the canModify check, so that message wins when
                // both conditions fail.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast("修改的志愿不存在", 100);
                    return;
                }
                if (!"1".equals(canModify)) {
                    ToastUtils.showToast("您的当前的分数、科类或批次与此志愿表中的不一致，请修改一致后更改此志愿表！", 100);
                    return;
                }
                // Converts each group into the editing bean used by GroupFillingActivity and
                // writes it into MainActivity.datasGpFill with set at the same index, replacing
                // that slot's content.
                for (int i = 0; i < datas.size(); i++) {
                    NewVolunteerInfoEntity.UniversityBean beanSch = datas.get(i);

                    NewGroupVolunteerSchoolBean.Universities sch = new NewGroupVolunteerSchoolBean.Universities();
                    sch.setUniversityId(beanSch.getUniversityId());
                    sch.setRecruitCode(beanSch.getRecruitCode());
                    // The display name gets the group code appended, e.g. name "A" with code "203"
                    // becomes "A(203)". saveVolunteer sends the bare name instead.
                    sch.setUniversityName(beanSch.getUniversityName() + "(" + beanSch.getMajorGroupCode() + ")");
                    sch.setEnrollPro(beanSch.getEnrollPro() + "");
                    sch.setPlanNum(beanSch.getPlanNum());
                    sch.setIsObey(beanSch.getIsObey());
                    sch.setMajorGroupCode(beanSch.getMajorGroupCode());

                    // The group order value, which moveItem rewrites, is carried into the editing
                    // bean's group field.
                    sch.setUniversityGrop(beanSch.getMajorGroupOrder());
                    sch.setYear(beanSch.getYear());
                    sch.setLastYear(beanSch.getYear());
                    sch.setLastMinRank(beanSch.getLastMinRank());
                    sch.setLastMinScore(beanSch.getLastMinScore());
                    sch.setLastRecruitNum(beanSch.getLastRecruitNum());

                    List<NewVolunteerInfoEntity.MajorsBean> majors = beanSch.getMajors();
                    List<NewGroupVolunteerSchoolBean.Universities.MajorsBean> list = new ArrayList<>();

                    // Majors are copied in their current list order, so reorders made on this
                    // screen carry over to the editing screen.
                    for (int j = 0; j < majors.size(); j++) {
                        NewVolunteerInfoEntity.MajorsBean majorsBean = majors.get(j);

                        NewGroupVolunteerSchoolBean.Universities.MajorsBean bean = new NewGroupVolunteerSchoolBean.Universities.MajorsBean();
                        bean.setEnrollPro(majorsBean.getEnrollPro());
                        bean.setMajorId(majorsBean.getMajorId());
                        bean.setTuition(majorsBean.getTuition());
                        bean.setMajorName(majorsBean.getMajorName());
                        bean.setMajorCode(majorsBean.getMajorCode());
                        bean.setPlanNum(majorsBean.getPlanNum());
                        bean.setStudyYear(majorsBean.getStudyYear());
                        bean.setFirstChoice(majorsBean.getFirstChoice());

                        bean.setReselection(majorsBean.getReselection());
                        bean.setSelectTips(majorsBean.getSelectionTips());
                        bean.setYear(beanSch.getYear());
                        bean.setLastYear(majorsBean.getLastYear());
                        bean.setLastMinRank(majorsBean.getLastMinRank());
                        bean.setLastMinScore(majorsBean.getLastMinScore());
                        bean.setLastRecruitNum(majorsBean.getLastRecruitNum());

                        list.add(bean);
                    }
                    sch.setMajors(list);

                    MainActivity.datasGpFill.set(i, sch);
                }
                // GroupFillingActivity receives only the id and the batch in its extras. The
                // groups travel through the static list filled above.
                Bundle b = new Bundle();
                b.putString("id", id);
                b.putString("recruit", batch);
                mystartActivity(GroupFillingActivity.class, b);

                break;
            case R.id.btnSave:
                // Save needs the same canModify flag as modify but does not check the id.
                if (!"1".equals(canModify)) {
                    ToastUtils.showToast("您的当前的分数、科类或批次与此志愿表中的不一致，请修改一致后更改此志愿表！", 100);
                    return;
                }
                // A request is sent only when the adapter holds at least one group.
                if (adapter.getItemCount() <= 0) {
                    ToastUtils.showToast("暂无可填报内容", 100);
                    return;
                }
                saveVolunteer();
                break;
            case R.id.btnReport:
                // The report URL is the configured H5 base followed by the log id and the stored
                // login token as query parameters, e.g. base + "logId=12&token=abc". The token
                // defaults to "" when none is stored.
                String token = (String) SharedPreferencesUtils.getParam("token", "");
                String url = Contents.H5_URL + "logId=" + id + "&" + "token=" + token;
                Bundle bundle = new Bundle();
                bundle.putString("content", url);
                mystartActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int findViewByLayout() {
        // Layout the base activity inflates before the views above are bound.
        return R.layout.activity_personal_groupfilling_volunteerdetails;
    }

    /**
     * Renders one card per major group, each with a nested list of majors. Rows take their
     * numbering and arrow style from the holder position, so any change of order needs every row
     * rebound.
     */
    private class VolunteerAdapter extends CommonRecyclerAdapter<NewVolunteerInfoEntity.UniversityBean> {

        public VolunteerAdapter(Context context, List<NewVolunteerInfoEntity.UniversityBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, NewVolunteerInfoEntity.UniversityBean bean) {
            TextView btnUp = holder.getView(R.id.btnUp);
            TextView btnDown = holder.getView(R.id.btnDown);
            TextView tvAssessment = holder.getView(R.id.tvAssessment);
            TextView tvNo = holder.getView(R.id.tvNo);
            TextView tvIndex = holder.getView(R.id.tvIndex);
            TextView tvZsNum = holder.getView(R.id.tvZsNum);
            TextView tvInfo = holder.getView(R.id.tvInfo);
            TextView tvZsjh = holder.getView(R.id.tvZsjh);
            TextView tvlqfs = holder.getView(R.id.tvlqfs);
            TextView tvJiafen = holder.getView(R.id.tvJiafen);
            RadioButton rbFc = holder.getView(R.id.rbFc);
            RadioButton rbBfc = holder.getView(R.id.rbBfc);

            // The label number is the 1-based list position, so it follows the current order, not
            // any stored order field.
            tvNo.setText("院校\n专业组" + (holder.getListPosition() + 1));
            // Thresholds are checked from high to low and each lower bound is exclusive, e.g. 80
            // falls into the second branch and 50 into the fourth.
            if (bean.getEnrollPro() > 80) {
//                系数 >80
                tvAssessment.setText("风险极小");
                tvAssessment.setTextColor(Color.parseColor("#76CE28"));
            } else if (bean.getEnrollPro() > 70) {
//                70< 系数 <=80
                tvAssessment.setText("风险小");
                tvAssessment.setTextColor(Color.parseColor("#76CE28"));
            } else if (bean.getEnrollPro() > 50) {
//                50< 系数 <=70
                tvAssessment.setText("风险适中");
                tvAssessment.setTextColor(Color.parseColor("#FFC000"));
            } else if (bean.getEnrollPro() > 30) {
//                30< 系数 <=50
                tvAssessment.setText("风险大");
                tvAssessment.setTextColor(Color.parseColor("#FC5157"));
            } else {
//                系数 <=30
                tvAssessment.setText("风险极大");
                tvAssessment.setTextColor(Color.parseColor("#FC5157"));
            }

            // A value of -1 reaches the last branch above and is then hidden. INVISIBLE keeps its
            // space in the layout. -1 is also the value that shows the new label and the question
            // icon.
            if (-1 == bean.getEnrollPro()) {
                tvAssessment.setVisibility(View.INVISIBLE);
            } else {
                tvAssessment.setVisibility(View.VISIBLE);
            }

            // Only "1" checks the first radio. Any other value, including null, checks the second.
            if ("1".equals(bean.getIsObey())) {
                rbFc.setChecked(true);
            } else {
                rbBfc.setChecked(true);
            }

            holder.setText(R.id.tvSchoolName, bean.getUniversityName());
            // A blank type or city shows as "-", so the info line always keeps its three
            // space-separated parts.
            String type = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
            String city = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();

            // The index text is the probability with a percent sign, e.g. 65 gives "65%", and
            // changePartTextSize resizes its last character to 14. A value of -1 shows the plain
            // new label instead.
            String strs = -1 != bean.getEnrollPro() ? bean.getEnrollPro() + "%" : "新增";
            if (!strs.equals("新增")) {
                tvIndex.setText(StringUtils.changePartTextSize(GroupFillingVolunteerDetailsActivity.this, strs, 14, strs.length() - 1, strs.length()));
            } else {
                tvIndex.setText(strs);
            }


            // A nature of "1" selects the first wording; any other value selects the second.
            String str1 = type + " " + city + " " + ("1".equals(bean.getNature()) ? "公立" : "私立");

            String zsjh = TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum();
            // setHtml renders the value in bold dark text after the plain label.
            StringUtils.setHtml(tvZsNum, "招生代码：<font color = '#333333'><strong>" + bean.getRecruitCode() + "</strong></font>");
            tvInfo.setText(str1);
            // A missing year shows "-" before the plan label, and a blank plan number shows "-" as
            // the value.
            StringUtils.setHtml(tvZsjh, (TextUtils.isEmpty(bean.getYear()) ? "-" : bean.getYear()) + "招生计划：<font color = '#333333'><strong>" + zsjh + "</strong></font>");
            String lastMinScore = TextUtils.isEmpty(bean.getLastMinScore()) ? "-" : bean.getLastMinScore();
            String lastRecruitNum = TextUtils.isEmpty(bean.getLastRecruitNum()) ? "-" : bean.getLastRecruitNum();
            StringUtils.setHtml(tvlqfs, (TextUtils.isEmpty(bean.getLastYear()) ? "-" : bean.getLastYear())
                    + "最低分：<font color = '#333333'><strong>"
                    + lastMinScore + "</strong></font>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;"
                    + "录取人数：<font color = '#333333'><strong>"
                    + lastRecruitNum + "</strong></font>");


            // Bonus text is hidden when blank, so the "-" fallback is only ever set on a hidden
            // view.
            tvJiafen.setVisibility(TextUtils.isEmpty(bean.getBonusRecognition()) ? View.GONE : View.VISIBLE);
            tvJiafen.setText(TextUtils.isEmpty(bean.getBonusRecognition()) ? "-" : bean.getBonusRecognition());

            MyRecyclerView recyclerList = holder.getView(R.id.recyclerList);
            // A new major adapter is built on every bind, over the group's own majors list and
            // with the group's year for the plan label.
            recyclerList.setAdapter(new MajorListAdapter(GroupFillingVolunteerDetailsActivity.this, bean.getMajors(), R.layout.layout_item_newmode_groupfilling_volunteer_major, bean.getYear()));

            // The first row greys the up arrow, the last row greys the down arrow, and middle rows
            // keep both active. A single-row list takes the first branch, and the click handler
            // below still refuses a down move for it.
            if (holder.getListPosition() == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_zy_sy_g);
                btnUp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                btnUp.setTextColor(Color.parseColor("#CCCCCC"));
                drawable = getResources().getDrawable(R.drawable.icon_zy_xy);
                btnDown.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                btnDown.setTextColor(Color.parseColor("#999999"));
            } else if (getData().size() - 1 == holder.getListPosition()) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_zy_sy);
                btnUp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                btnUp.setTextColor(Color.parseColor("#999999"));
                drawable = getResources().getDrawable(R.drawable.icon_zy_xy_g);
                btnDown.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                btnDown.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_zy_sy);
                btnUp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                btnUp.setTextColor(Color.parseColor("#999999"));
                drawable = getResources().getDrawable(R.drawable.icon_zy_xy);
                btnDown.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                btnDown.setTextColor(Color.parseColor("#999999"));
            }
            // Click handling is registered on every bind for five child views. The holder supplies
            // the current position at click time, not the position from the bind.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object data) {
                    // Any of these clicks switches the save button to its active background, even
                    // when the click then returns without doing anything.
                    btnSave.setBackgroundResource(R.drawable.bg_full_blue_button);
                    switch (view.getId()) {
                        case R.id.btnUp:
                            // The bounds checks stop moves past either end before moveItem runs.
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
                        case R.id.btnDel:
                            // At least one group must remain, so deletion is refused when one or
                            // fewer is left.
                            if (getData().size() <= 1) {
                                ToastUtils.showToast("学校至少保留一个哦", 100);
                                return;
                            }
                            showDelSchollTipsDialog(position);
                            break;
                        case R.id.btnTiaoxu:
                            setTiaoxu(position);
                            break;
                    }
                }
            }, R.id.btnUp, R.id.btnDown, R.id.tvTips, R.id.btnDel, R.id.btnTiaoxu);

            // Changing obedience writes straight into the bean, so the next save or rate query
            // carries it. Each change also asks the server for a new rate.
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
            // The question icon appears only for groups whose probability is -1.
            btnQuestion.setVisibility(-1 == bean.getEnrollPro() ? View.VISIBLE : View.GONE);
            btnQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipsQuestion("学校");
                }
            });
        }

        /**
         * Confirmation dialog for deleting a group; only the OK button deletes.
         */
        private void showDelSchollTipsDialog(int position) {
            AlertDialog dialog = BaseDialog.creatDialog(GroupFillingVolunteerDetailsActivity.this, R.layout.layout_dialog, 17);
            TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
            TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
            TextView btn_ok = dialog.findViewById(R.id.btn_ok);
            tv_dialog_title.setText("确定删除当前志愿学校？");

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
                    // removeData gets the position captured when the dialog opened. orderNum then
                    // drops its highest value so the picker offers as many numbers as there are
                    // groups, e.g. 4 groups and [1,2,3,4] become 3 and [1,2,3].
                    removeData(position);
                    orderNum.remove(orderNum.size() - 1);
                }
            });
        }

        /**
         * Shows the notice for a first-time enrolment. The type "学校" selects the school wording,
         * and any other type selects the major wording.
         */
        private void showTipsQuestion(String type) {
            AlertDialog dialog = BaseDialog.creatDialog(GroupFillingVolunteerDetailsActivity.this, R.layout.dialog_layout_risk, 17);
            Window window = dialog.getWindow();
            // Width and height are set to MATCH_PARENT on the attributes object of the dialog
            // window.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            TextView tvContent = dialog.findViewById(R.id.tvContent);
            TextView btnAgree = dialog.findViewById(R.id.btnAgree);
            if ("学校".equals(type)) {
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

        //        调序提示
        private void showTips() {
            // Same full-size dialog pattern as showTipsQuestion, with a fixed layout and a single
            // dismiss button.
            AlertDialog dialog = BaseDialog.creatDialog(GroupFillingVolunteerDetailsActivity.this, R.layout.dialog_layout_adjustment, 17);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            TextView btnAgree = dialog.findViewById(R.id.btnAgree);
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * Used by both adapters: swaps two adjacent rows in the given list, notifies the adapter
         * and recomputes reliability. Example: moving group 2 up passes position 2 and toPosition
         * 1. datas[2] is tagged with order "1" and datas[1] with "2", then the swap runs.
         */
        public void moveItem(CommonRecyclerAdapter adapter, List<?> data, int position, int toPosition) {
            // Order values are written into the outer datas list at these indexes only when the
            // group list itself is being swapped; a move within a major list leaves them alone.
            if (adapter instanceof VolunteerAdapter && !GroupFillingVolunteerDetailsActivity.this.datas.isEmpty()) {
                //移动的数据对应赋值
                GroupFillingVolunteerDetailsActivity.this.datas.get(position).setMajorGroupOrder(toPosition + "");
                GroupFillingVolunteerDetailsActivity.this.datas.get(toPosition).setMajorGroupOrder(position + "");
            }
            // ListSwapUtils.swap exchanges the two entries. Callers only pass adjacent positions
            // here, so one swap equals a one-step move.
            ListSwapUtils.swap(data, position, toPosition);

            adapter.notifyItemMoved(position, toPosition);
            // Rebinding every row refreshes the 1-based labels and the first and last arrow
            // styles, which depend on position.
            adapter.notifyItemRangeChanged(0, data.size());
            // Each move sends its own rate query, so rapid clicks send one request per click.
            getReliableIndex();
        }

        /**
         * Renders the majors of one group. It is nested inside VolunteerAdapter so it can reuse
         * moveItem and showTipsQuestion.
         */
        private class MajorListAdapter extends CommonRecyclerAdapter<NewVolunteerInfoEntity.MajorsBean> {

            /**
             * Year of the parent group, used only as the prefix of the plan label.
             */
            private String myear = "";

            public MajorListAdapter(Context context, List<NewVolunteerInfoEntity.MajorsBean> datas, int layoutId, String year) {
                super(context, datas, layoutId);
                myear = year;
            }

            @Override
            public void convert(CommonRecyclerHolder holder, NewVolunteerInfoEntity.MajorsBean bean) {
                TextView btnUp = holder.getView(R.id.btnUp);
                TextView btnDown = holder.getView(R.id.btnDown);

                TextView tvIndex = holder.getView(R.id.tvIndex);
                TextView tvDuration = holder.getView(R.id.tvDuration);
                TextView tvTuition = holder.getView(R.id.tvTuition);
                TextView tvRecruitNum = holder.getView(R.id.tvRecruitNum);
                TextView tvMajorCode = holder.getView(R.id.tvMajorCode);

                holder.setText(R.id.tvMajorName, TextUtils.isEmpty(bean.getMajorName()) ? "-" : bean.getMajorName());

                // Here enrollPro is a string and is compared with "-1", while the group adapter
                // compares a number.
                String strs = bean.getEnrollPro() + "%";
                String studyYear = TextUtils.isEmpty(bean.getStudyYear()) ? "-" : bean.getStudyYear();
                String tuition = TextUtils.isEmpty(bean.getTuition()) ? "-" : bean.getTuition();
                String planNum = TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum();
                if (!"-1".equals(bean.getEnrollPro())) {
                    // Both branches set the text size explicitly because a recycled row may still
                    // carry the size from its previous binding.
                    tvIndex.setTextSize(20);
                    tvIndex.setText(StringUtils.changePartTextSize(GroupFillingVolunteerDetailsActivity.this, strs, 14, strs.length() - 1, strs.length()));
                } else {
                    tvIndex.setText("新增/专业合并");
                    tvIndex.setTextSize(12);
                }

                StringUtils.setHtml(tvDuration, "学制：<font color = '#333333'><strong>" + studyYear + "</strong></font>");
                StringUtils.setHtml(tvTuition, "学费：<font color = '#333333'><strong>" + tuition + "</strong></font>");
                StringUtils.setHtml(tvRecruitNum, myear + "招生计划：<font color = '#333333'><strong>" + planNum + "</strong></font>");
                StringUtils.setHtml(tvMajorCode, "专业代码：<font color = '#333333'><strong>" + bean.getMajorCode() + "</strong></font>");


                // Same arrow styling rule as the group rows, applied to positions inside this
                // group.
                if (holder.getListPosition() == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zy_sy_g);
                    btnUp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    btnUp.setTextColor(Color.parseColor("#CCCCCC"));
                    drawable = getResources().getDrawable(R.drawable.icon_zy_xy);
                    btnDown.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    btnDown.setTextColor(Color.parseColor("#999999"));
                } else if (getData().size() - 1 == holder.getListPosition()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zy_sy);
                    btnUp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    btnUp.setTextColor(Color.parseColor("#999999"));
                    drawable = getResources().getDrawable(R.drawable.icon_zy_xy_g);
                    btnDown.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    btnDown.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zy_sy);
                    btnUp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    btnUp.setTextColor(Color.parseColor("#999999"));
                    drawable = getResources().getDrawable(R.drawable.icon_zy_xy);
                    btnDown.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    btnDown.setTextColor(Color.parseColor("#999999"));
                }
                // Only up, down and delete are wired for majors. There is no picker or obedience
                // control at this level.
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View view, int position, Object data) {
                        btnSave.setBackgroundResource(R.drawable.bg_full_blue_button);
                        switch (view.getId()) {
                            case R.id.btnUp:
                                if (position == 0) {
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
                            case R.id.btnDel:
                                // At least one major must remain in each group.
                                if (getData().size() <= 1) {
                                    ToastUtils.showToast("专业至少保留一个哦", 100);
                                    return;
                                }
                                showDelMajorTipsDialog(position);
                                break;
                        }
                    }
                }, R.id.btnUp, R.id.btnDown, R.id.btnDel);

                ImageView btnQuestion = holder.getView(R.id.btnQuestion);
                // Visible only when the major's probability string is "-1".
                btnQuestion.setVisibility("-1".equals(bean.getEnrollPro()) ? View.VISIBLE : View.GONE);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTipsQuestion("专业");
                    }
                });

                ImageView ivHot = holder.getView(R.id.ivHot);
                // The hot marker shows for any non-blank value other than "0".
                if (!TextUtils.isEmpty(bean.getOverHot()) && !"0".equals(bean.getOverHot())) {
                    ivHot.setVisibility(View.VISIBLE);
                } else {
                    ivHot.setVisibility(View.GONE);
                }
            }

            /**
             * Unlike group deletion, this leaves orderNum alone, because orderNum counts groups,
             * not majors.
             */
            private void showDelMajorTipsDialog(int position) {
                AlertDialog dialog = BaseDialog.creatDialog(GroupFillingVolunteerDetailsActivity.this, R.layout.layout_dialog, 17);
                TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
                TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
                TextView btn_ok = dialog.findViewById(R.id.btn_ok);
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
                        removeData(position);
                    }
                });
            }
        }
    }

    /**
     * Drag reordering for the outer list. It changes datas and the adapter and recomputes
     * reliability once the drag ends; group order values are not rewritten.
     */
    private void dropItme(MyRecyclerView recyclerView) {
        // Drag only: the swipe flags below are zero, so swiping is disabled.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags;
                // GridLayoutManager is tested first because it extends LinearLayoutManager. Grids
                // get four drag directions, linear lists get vertical only, and other layout
                // managers get none.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {// GridView
                    // 允许上下左右拖动.
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {// LinearLayoutManager
                    // 允许上下拖动.
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                // The zero second argument is the swipe flag set.
                return makeMovementFlags(dragFlags, 0x0000);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();// 拖动的position
                int toPosition = target.getAdapterPosition();// 目标position

                // Moves by repeated adjacent swaps so every row in between shifts by one. Example:
                // from 0 to 3 swaps (0,1), (1,2) and (2,3), which lands the dragged group at 3 and
                // moves the others up one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(datas, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(datas, i, i - 1);
                    }
                }
                // During the drag only the moved rows are notified. Numbering and arrows are
                // rebound in clearView.
                adapter.notifyItemMoved(fromPosition, toPosition);

                btnSave.setBackgroundResource(R.drawable.bg_full_blue_button);
                // Returning true accepts each step of the drag.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // 支持长按拖动item
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder itemViewHolder, int actionState) {
                // On drag start (any non-idle state) the row gets the white rounded background and
                // the device vibrates for 70 ms.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    itemViewHolder.itemView.setBackgroundResource(R.drawable.circle_dialog_bg_white);
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(70);
                }
                super.onSelectedChanged(itemViewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundResource(R.drawable.circle_dialog_bg_white);
                // After the drop every row is rebound so numbering and arrows match the new order.
                // A single rate query covers the whole drag instead of one query per step.
                adapter.notifyDataSetChanged();
                getReliableIndex();
            }
        });

        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Loads the record by log id. One response fills the header, the ring, the list, canModify and
     * orderNum.
     */
    private void getVolunteerDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("logId", id);
        NetWorkManager netWorkManager = NetWorkManager.getInstance(this);
        NewGaokaoInterface mApiService = netWorkManager.retrofit.create(NewGaokaoInterface.class);
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks below can update views.
        mApiService.queryLogInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewVolunteerInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view is shown only when the refresh layout is idle; with
                        // both gestures off it normally is.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<NewVolunteerInfoEntity> holder) {

                        // Any state other than "200" shows the error view and the server's
                        // message.
                        if ("200".equals(holder.getState())) {
                            statusView.showContent();
                            // A null data payload leaves the content view showing with nothing
                            // filled in.
                            if (holder.getData() == null) return;
                            NewVolunteerInfoEntity bean = holder.getData();
                            // batch and score are overwritten from the response. Both are read
                            // later by the modify action and by saveVolunteer.
                            batch = bean.getBatch();
                            score = bean.getScore();

                            tvNo.setText("NO." + bean.getLogNumber());//志愿编号
                            StringUtils.setHtml(tvScore, "成绩  <font color = '#FFFFFF'><strong>" + score + "</strong></font>");
                            StringUtils.setHtml(tvRank, "位次  <font color = '#FFFFFF'><strong>" + bean.getRanking() + "</strong></font>");
                            StringUtils.setHtml(tvCity, "地区  <font color = '#FFFFFF'><strong>" + bean.getProvinceName() + "</strong></font>");
                            StringUtils.setHtml(tvSub, "组合  <font color = '#FFFFFF'><strong>" + bean.getSubjectCombination() + "</strong></font>");

                            // The rate from the load becomes the current reliableIndex. A later
                            // save sends it unless a successful rate query replaces it first.
                            reliableIndex = holder.getData().getReliableIndex();
                            // A non-numeric rate makes parseFloat throw after the percent text is
                            // already set, and the catch leaves the ring and colours unchanged.
                            // Example: "85" parses to 85, misses the 90 branch and takes the 60
                            // branch.
                            try {
                                String s = reliableIndex + "%";
                                // changePartTextSize resizes only the trailing percent sign, to
                                // 10.
                                SpannableStringBuilder spannableStringBuilder = StringUtils.changePartTextSize(GroupFillingVolunteerDetailsActivity.this, s, 10, s.length() - 1, s.length());
                                tvHelidu.setText(spannableStringBuilder);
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
                                progressView.setStartProgress(0.0f);
                                progressView.setEndProgress(progress);
                                progressView.setProgress(progress);
                                progressView.startProgressAnimation();
                            } catch (Exception e) {

                            }
//                            志愿详情
                            List<NewVolunteerInfoEntity.UniversityBean> list = holder.getData().getVolunteerGroups();
                            // A null group list returns early, so canModify, orderNum and the fill
                            // number are not set.
                            if (list == null) return;
                            adapter.setData(list);
                            // An empty list switches to the empty view but still sets canModify
                            // and orderNum.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            canModify = holder.getData().getCanModify();

//                            调序可选的序号
                            for (int i = 1; i <= list.size(); i++) {
                                orderNum.add(i);
                            }

                            // Passes the batch to MainActivity's static setter.
                            MainActivity.setFillinnum(batch);

                        } else {
                            statusView.showError();
                            ToastUtils.showToast(holder.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the error view only, with no toast.
                        statusView.showError();
                    }

                    @Override
                    public void onComplete() {
                        // Ends any refresh or load-more state on the layout once the stream
                        // completes.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    //    保存志愿
    private void saveVolunteer() {
        // Builds the save request from datas in its current order. isChange "1" and the current
        // reliableIndex are sent with it.
        NewGroupVolunteerSchoolBean bean = new NewGroupVolunteerSchoolBean();
        bean.setRecruit(batch);
        bean.setId(id);
        bean.setIsChange("1");
        bean.setReliableIndex(reliableIndex);

        List<NewGroupVolunteerSchoolBean.Universities> listSch = new ArrayList<>();
        // Each group and its majors are copied field by field into the request bean in display
        // order, so the saved order is the order shown on screen.
        for (int index = 0; index < datas.size(); index++) {
            NewVolunteerInfoEntity.UniversityBean beanSch = datas.get(index);

            NewGroupVolunteerSchoolBean.Universities sch = new NewGroupVolunteerSchoolBean.Universities();
            sch.setUniversityId(beanSch.getUniversityId());
            sch.setRecruitCode(beanSch.getRecruitCode());
            // The bare university name is sent, without the group code suffix the modify path
            // adds.
            sch.setUniversityName(beanSch.getUniversityName());
            sch.setEnrollPro(beanSch.getEnrollPro() + "");
            sch.setPlanNum(beanSch.getPlanNum());//计划
            sch.setIsObey(beanSch.getIsObey());//服从性
            sch.setMajorGroupCode(beanSch.getMajorGroupCode());

            sch.setYear(beanSch.getYear());

            // The last-year fields come from the group's own last-year values.
            sch.setLastYear(beanSch.getLastYear());
            sch.setLastMinRank(beanSch.getLastMinRank());
            sch.setLastMinScore(beanSch.getLastMinScore());
            sch.setLastRecruitNum(beanSch.getLastRecruitNum());

            List<NewVolunteerInfoEntity.MajorsBean> majors = beanSch.getMajors();
            List<NewGroupVolunteerSchoolBean.Universities.MajorsBean> list = new ArrayList<>();

            for (int j = 0; j < majors.size(); j++) {
                NewVolunteerInfoEntity.MajorsBean majorsBean = majors.get(j);

                NewGroupVolunteerSchoolBean.Universities.MajorsBean item = new NewGroupVolunteerSchoolBean.Universities.MajorsBean();
                item.setEnrollPro(majorsBean.getEnrollPro());
                item.setMajorId(majorsBean.getMajorId());
                item.setTuition(majorsBean.getTuition());
                item.setMajorName(majorsBean.getMajorName());
                item.setMajorCode(majorsBean.getMajorCode());
                item.setPlanNum(majorsBean.getPlanNum());
                item.setStudyYear(majorsBean.getStudyYear());
                item.setFirstChoice(majorsBean.getFirstChoice());

                item.setReselection(majorsBean.getReselection());
                item.setSelectTips(majorsBean.getSelectionTips());
                // Each major takes the year of its group, not a year of its own.
                item.setYear(beanSch.getYear());
                item.setLastYear(majorsBean.getLastYear());//去年的数据
                item.setLastMinRank(majorsBean.getLastMinRank());
                item.setLastMinScore(majorsBean.getLastMinScore());
                item.setLastRecruitNum(majorsBean.getLastRecruitNum());

                list.add(item);
            }
            sch.setMajors(list);

            listSch.add(sch);
        }

        bean.setUniversities(listSch);

        NetWorkManager netWorkManager = NetWorkManager.getInstance(this);
        NewGaokaoInterface mApiService = netWorkManager.retrofit.create(NewGaokaoInterface.class);
        mApiService.saveMajorGroupVolunteerLog(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // startLoading and stopLoading come from the base activity. stopLoading
                        // runs in both onError and onComplete, and one of the two ends the stream.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if ("200".equals(stringHttpResult.getState())) {
                            ToastUtils.showToast("保存成功", 100);
                            // A successful save closes the screen.
                            finish();
                        } else {
                            // A non-200 state keeps the screen open and shows the server message.
                            ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("保存失败，请稍后重试", 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


    /**
     * Reorders a group through the picker, which opens on its first number. The chosen one-based
     * number becomes a zero-based target, and the two groups are swapped, not shifted. Example:
     * from position 4, picking number 2 gives options1 1, orderNum.get(1) is 2 and the target is
     * 1, so groups 4 and 1 trade places and the rest stay. This path writes no order values and
     * does not call getReliableIndex.
     */
    public void setTiaoxu(int positionAll) {
        SelectPickeUtils.getInstance(GroupFillingVolunteerDetailsActivity.this).showPickerView("志愿调序", orderNum, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ListSwapUtils.swap(datas, positionAll, orderNum.get(options1) - 1);
                adapter.notifyItemMoved(positionAll, orderNum.get(options1) - 1);
                // Rebinds every row so the labels and arrows match the new order.
                adapter.notifyItemRangeChanged(0, datas.size());
            }
        }).setSelectOptions(0);
    }

    /**
     * Rebuilds the full group list from datas, in display order, into a rate request bean and
     * hands it to queryReliableIndex.
     */
    private void getReliableIndex() {
        List<NewGroupVolunteerSchoolBean.Universities> listSch = new ArrayList<>();
        for (int index = 0; index < datas.size(); index++) {
            NewVolunteerInfoEntity.UniversityBean beanSch = datas.get(index);

            NewGroupVolunteerSchoolBean.Universities sch = new NewGroupVolunteerSchoolBean.Universities();
            sch.setUniversityId(beanSch.getUniversityId());
            sch.setRecruitCode(beanSch.getRecruitCode());
            sch.setUniversityName(beanSch.getUniversityName());
            sch.setEnrollPro(beanSch.getEnrollPro() + "");
            sch.setPlanNum(beanSch.getPlanNum());//计划
            sch.setIsObey(beanSch.getIsObey());//服从性
            sch.setMajorGroupCode(beanSch.getMajorGroupCode());

            sch.setYear(beanSch.getYear());

            sch.setLastYear(beanSch.getYear());
            sch.setLastMinRank(beanSch.getLastMinRank());
            sch.setLastMinScore(beanSch.getLastMinScore());
            sch.setLastRecruitNum(beanSch.getLastRecruitNum());

            List<NewVolunteerInfoEntity.MajorsBean> majors = beanSch.getMajors();
            List<NewGroupVolunteerSchoolBean.Universities.MajorsBean> list = new ArrayList<>();

            for (int j = 0; j < majors.size(); j++) {
                NewVolunteerInfoEntity.MajorsBean majorsBean = majors.get(j);

                NewGroupVolunteerSchoolBean.Universities.MajorsBean item = new NewGroupVolunteerSchoolBean.Universities.MajorsBean();
                item.setEnrollPro(majorsBean.getEnrollPro());
                item.setMajorId(majorsBean.getMajorId());
                item.setTuition(majorsBean.getTuition());
                item.setMajorName(majorsBean.getMajorName());
                item.setMajorCode(majorsBean.getMajorCode());
                item.setPlanNum(majorsBean.getPlanNum());
                item.setStudyYear(majorsBean.getStudyYear());
                item.setFirstChoice(majorsBean.getFirstChoice());

                item.setReselection(majorsBean.getReselection());
                item.setSelectTips(majorsBean.getSelectionTips());
                item.setYear(beanSch.getYear());
                item.setLastYear(majorsBean.getLastYear());//去年的数据
                item.setLastMinRank(majorsBean.getLastMinRank());
                item.setLastMinScore(majorsBean.getLastMinScore());
                item.setLastRecruitNum(majorsBean.getLastRecruitNum());

                list.add(item);
            }
            sch.setMajors(list);

            listSch.add(sch);
        }

        NewGroupVolunteerSchoolBean item = new NewGroupVolunteerSchoolBean();
        // The limits come from MainActivity's static maxMajor and from the size of
        // MainActivity.datas, not from this screen's list.
        item.setMajorMax(MainActivity.maxMajor);
        item.setGroupMax(MainActivity.datas.size());
        item.setUniversities(listSch);

        queryReliableIndex(item);
    }

    /**
     * Posts the built list to the rate endpoint. On "200" it updates reliableIndex and redraws the
     * ring with the same thresholds as the load: 90 and above, 60 and above, and below 60.
     */
    public void queryReliableIndex(NewGroupVolunteerSchoolBean bean) {
        NetWorkManager netWorkManager = NetWorkManager.getInstance(this);
        NewGaokaoInterface mApiService = netWorkManager.retrofit.create(NewGaokaoInterface.class);
        mApiService.queryMajorGroupVolunteerRate(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ReasonableEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ReasonableEntity> reasonableEntityHttpResult) {
                        if ("200".equals(reasonableEntityHttpResult.getState())) {
                            ReasonableEntity msg = reasonableEntityHttpResult.getData();
                            // The stored rate is the value saveVolunteer sends, so the last
                            // successful query wins.
                            reliableIndex = msg.getRate();
                            try {
                                String s = reliableIndex + "%";
                                SpannableStringBuilder spannableStringBuilder = StringUtils.changePartTextSize(GroupFillingVolunteerDetailsActivity.this, s, 10, s.length() - 1, s.length());
                                tvHelidu.setText(spannableStringBuilder);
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
                                progressView.setStartProgress(0.0f);
                                progressView.setEndProgress(progress);
                                progressView.setProgress(progress);
                                progressView.startProgressAnimation();
                            } catch (Exception e) {

                            }

                        } else {
                            // On a non-200 state the previous rate and ring stay in place.
                            ToastUtils.showToast(reasonableEntityHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query only clears the loading indicator; reliableIndex keeps
                        // its previous value.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


}
