/*
 * Shows the majors one university offers for a volunteer application and lets the user add them
 * to, or remove them from, a shared volunteer table. initData reads the query filters and the
 * school record from the fragment arguments, then getMajorList pages majors from the server into
 * MajorlistAdapter. Each row's checked state and button label come from MainActivity.datas, the
 * static slot list of chosen schools. When the school already has a slot, a row click changes it
 * in place through setVolunteerData; otherwise the click hands the school to
 * VolunteerPreviewActivity. Tapping a row opens a bottom dialog with the major's figures and its
 * yearly history, shown by StatisticsAdapter.
 */
package com.obnoria.bogueducation.fragment.volunteer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.major.MajorListActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerPreviewActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartDetailsActivity;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.VolunteerSchoolBean;
import com.obnoria.bogueducation.entity.VolunteerSchoolEntity;
import com.obnoria.bogueducation.entity.VolunteerSchoolMajorEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VolunteerDetailsMajorFragment extends BaseFrament {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyRecyclerView recyclerView;


    /**
     * Initial list given to the adapter when it is created; server responses are applied through
     * adapter.setData and adapter.addData.
     */
    private List<VolunteerSchoolMajorEntity> datas = new ArrayList<>();
    /**
     * Page requested next by getMajorList: reset to 1 for a fresh load and incremented before each
     * load-more request, with pageSize rows (10) per request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private MajorlistAdapter adapter = null;
    /**
     * School record passed in the arguments under "data". It stays null when none is given, and
     * the fill-in button then refuses with a toast instead of building a table entry.
     */
    private VolunteerSchoolEntity.PlansBean schoolInfo = null;
    /**
     * Optional filter, sent to the server only when non-empty.
     */
    private String majorId = "";
    private String province = "";
    private String recruit = "";
    private String score = "";
    private String types = "";
    /**
     * Copied from schoolInfo; it is the key used to find this school among the slots of
     * MainActivity.datas, and it stays empty when no school record was passed.
     */
    private String universityId = "";
    private String volunteerId = "";
    /**
     * Forwarded unchanged to VolunteerPreviewActivity; defaults to "0" when the argument is
     * absent.
     */
    private String isChange = "0";
    private String recruitCode = "";
    private String year = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_details_major;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The adapter is attached before the arguments are read, so the list exists, empty, even
        // when no arguments or no school record arrive.
        adapter = new MajorlistAdapter(getActivity(), datas, R.layout.layout_item_volunteersmart_details_major);
        recyclerView.setAdapter(adapter);

        Bundle arg = getArguments();
        if (arg != null) {
            volunteerId = arg.getString("volunteerId", "");
            isChange = arg.getString("isChange", "0");
            majorId = arg.getString("majorId", "");
            province = arg.getString("province", "");
            recruit = arg.getString("recruit", "");
            score = arg.getString("score", "");
            types = arg.getString("types", "");
            // Without a school record the method returns before universityId is set and before any
            // request is made, so the list stays empty.
            Serializable data = arg.getSerializable("data");
            if (data == null) {
                return;
            }
            // The cast assumes the sender stored a PlansBean; any other Serializable under this
            // key throws ClassCastException here.
            schoolInfo = (VolunteerSchoolEntity.PlansBean) data;
            universityId = schoolInfo.getUniversityId();
            recruitCode = schoolInfo.getRecruitCode();
            year = schoolInfo.getYear();

            // First page load: false resets pageNum to 1 and replaces the adapter's rows.
            getMajorList(false);
        }
    }

    @Override
    protected void addListener() {
    }

    /**
     * Explains the question-mark icon shown on rows whose rate is -1; the dialog's only button
     * closes it.
     */
    private void showTipsQuestion() {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.dialog_layout_risk, Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        TextView btnAgree = (TextView) dialog.findViewById(R.id.btnAgree);

        tvContent.setText("该专业今年在本省当前批次首次进行招生，考生请酌情填报！");

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills a bottom dialog for one major. Each text field falls back to "-" when its value is
     * empty, the rate is shown as a truncated percentage or, for -1, as the new/merged label, and
     * the yearly history list goes to StatisticsAdapter.
     */
    public void showInfoDetais(VolunteerSchoolMajorEntity bean) {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog_volunteer_details_majorinfo, Gravity.BOTTOM);

        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
        Button btnDetails = (Button) dialog.findViewById(R.id.btnDetails);
        MyRecyclerView recyclerList = (MyRecyclerView) dialog.findViewById(R.id.recyclerList);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvGailv = (TextView) dialog.findViewById(R.id.tvGailv);
        TextView tvCode = (TextView) dialog.findViewById(R.id.tvCode);
        TextView tvNum = (TextView) dialog.findViewById(R.id.tvNum);
        TextView tvMoney = (TextView) dialog.findViewById(R.id.tvMoney);
        TextView tvHowlong = (TextView) dialog.findViewById(R.id.tvHowlong);
        TextView tvZstj = (TextView) dialog.findViewById(R.id.tvZstj);


        tvZstj.setText(bean.getYear() + "招生计划");
        tvTitle.setText(TextUtils.isEmpty(bean.getMajorName()) ? "-" : bean.getMajorName());
        // Rate -1 selects the smaller new/merged label instead of a percentage; any other rate
        // such as 72.9 is shown as "72%", because the cast to int drops the fraction.
        if (-1 != bean.getRate()) {
            tvGailv.setTextSize(20);
            tvGailv.setText((TextUtils.isEmpty(bean.getRate() + "") ? "-" : (int) bean.getRate() + "%"));
        } else {
            tvGailv.setTextSize(12);
            tvGailv.setText("新增/专业合并");
        }
        tvCode.setText(TextUtils.isEmpty(bean.getMajorNumber()) ? "-" : bean.getMajorNumber());
        tvNum.setText(TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum());
        tvMoney.setText(TextUtils.isEmpty(bean.getMoney()) ? "-" : bean.getMoney());
        tvHowlong.setText(TextUtils.isEmpty(bean.getStudyYear()) ? "-" : bean.getStudyYear());


        // A new adapter is created for each dialog and fed the major's history list as given.
        StatisticsAdapter adapter = new StatisticsAdapter(getActivity(), bean.getHlist(), R.layout.layout_item_volunteersmart_details_dialog);
        recyclerList.setAdapter(adapter);


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Opens the most specific catalogue page available: a third-level id leads to the major's
        // detail screen, otherwise a second-level id leads to the list under it. With neither id
        // nothing opens, but the dialog still closes.
        btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getMajorThird())) {
                    Bundle bundle = new Bundle();
                    MajorLevel3Entity.ListBean data = new MajorLevel3Entity.ListBean();
                    data.setNumber(bean.getMajorNumber());
                    data.setId(bean.getMajorThird());
                    data.setName(bean.getMajorName());
                    bundle.putSerializable("data", data);
                    mystartActivity(MajorDetailsActivity.class, bundle);
                } else if (!TextUtils.isEmpty(bean.getMajorSecond())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getMajorSecond());
                    bundle.putString("name", bean.getMajorName());
                    mystartActivity(MajorListActivity.class, bundle);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests one page of majors for this school and these filters. isLoad true fetches the next
     * page and appends it, while false starts over from page 1 and replaces the rows. Example:
     * after a fresh load pageNum is 1, and the first load-more sends pageNum 2.
     */
    public void getMajorList(final boolean isLoad) {
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("province", province);
        params.put("recruit", recruit);
        params.put("score", score);
        params.put("types", types);
        params.put("universityId", universityId);
        params.put("recruitCode", recruitCode);
        // When majorId is empty the key is left out entirely, so the server receives no majorId
        // parameter.
        if (!TextUtils.isEmpty(majorId)) {
            params.put("majorId", majorId);
        }

        // The call runs on the IO scheduler and its results are delivered on the main thread,
        // where the adapter is changed.
        NetWorkManager.getInstance(getActivity()).retrofit.create(VolunteerInterface.class).getSchoolMajorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<VolunteerSchoolMajorEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator started here is stopped by onError or onComplete,
                        // whichever ends the stream.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<VolunteerSchoolMajorEntity>> entity) {
                        // Only state "200" updates the list. A "200" response with null data
                        // leaves the rows untouched, and any other state shows the server message
                        // as a toast.
                        if ("200".equals(entity.getState())) {
                            if (entity.getData() == null) {
                                return;
                            }
                            if (isLoad) {
                                adapter.addData(entity.getData());
                            } else {
                                adapter.setData(entity.getData());
                            }
                        } else {
                            ToastUtils.showToast(entity.getMsg(), 100);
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
     * Binds the rows of the yearly history in the details dialog.
     */
    private class StatisticsAdapter extends CommonRecyclerAdapter<VolunteerSchoolMajorEntity.HlistBean> {
        public StatisticsAdapter(Context context, List<VolunteerSchoolMajorEntity.HlistBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, VolunteerSchoolMajorEntity.HlistBean item) {
            holder.setText(R.id.tvYear, TextUtils.isEmpty(item.getYear()) ? "-" : item.getYear());
            // Each numeric column shows "-" when its value is empty or parses to zero or below,
            // and otherwise shows the server's text as is: "0" becomes "-", while "512.5" stays
            // "512.5".
            holder.setText(R.id.tvNum, TextUtils.isEmpty(item.getMaxScore()) || Float.parseFloat(item.getMaxScore()) <= 0 ? "-" : item.getMaxScore());
            holder.setText(R.id.tvMin, TextUtils.isEmpty(item.getMinScore()) || Float.parseFloat(item.getMinScore()) <= 0 ? "-" : item.getMinScore());
            holder.setText(R.id.tvXiancha, TextUtils.isEmpty(item.getDiffLine()) || Float.parseFloat(item.getDiffLine()) <= 0 ? "-" : item.getDiffLine());
            holder.setText(R.id.tvLuquNum, TextUtils.isEmpty(item.getRecruitNum()) || Float.parseFloat(item.getRecruitNum()) <= 0 ? "-" : item.getRecruitNum());
            holder.setText(R.id.tvWeici, TextUtils.isEmpty(item.getMinRank()) || Float.parseFloat(item.getMinRank()) <= 0 ? "-" : item.getMinRank());
        }
    }


    /**
     * Binds one major per row and handles its fill-in button, its row tap and its question icon.
     */
    private class MajorlistAdapter extends CommonRecyclerAdapter<VolunteerSchoolMajorEntity> {
        public MajorlistAdapter(Context context, List<VolunteerSchoolMajorEntity> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final VolunteerSchoolMajorEntity bean) {
            final CheckedTextView btnFull = (CheckedTextView) holder.getView(R.id.btnFull);
            TextView tvMajorName = (TextView) holder.getView(R.id.tvMajorName);
            TextView tvGailv = (TextView) holder.getView(R.id.tvGailv);
            TextView tvInfo = (TextView) holder.getView(R.id.tvInfo);
            TextView tvDuration = (TextView) holder.getView(R.id.tvDuration);
            TextView tvTuition = (TextView) holder.getView(R.id.tvTuition);
            TextView tvRecruitNum = (TextView) holder.getView(R.id.tvRecruitNum);
            TextView tvMajorCode = (TextView) holder.getView(R.id.tvMajorCode);
            TextView tvMinScore = (TextView) holder.getView(R.id.tvMinScore);
            TextView tvEnrollment = (TextView) holder.getView(R.id.tvEnrollment);

            // Same rate rule as the details dialog: -1 gives the small new/merged label, and any
            // other value gives its integer percent.
            if (-1 != bean.getRate()) {
                tvGailv.setTextSize(20);
                holder.setText(R.id.tvGailv, (int) bean.getRate() + "%");
            } else {
                tvGailv.setTextSize(12);
                holder.setText(R.id.tvGailv, "新增/专业合并");
            }

            String duration = (TextUtils.isEmpty(bean.getStudyYear()) ? "-" : bean.getStudyYear());
            String tuition = (TextUtils.isEmpty(bean.getMoney()) ? "-" : bean.getMoney());
            String recuritNum = (TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum());
            String minScore = (TextUtils.isEmpty(bean.getMinScore()) ? "-" : bean.getMinScore());
            String enrollment = (TextUtils.isEmpty(bean.getRecruitNum()) ? "-" : bean.getRecruitNum());
            String majorCode = (TextUtils.isEmpty(bean.getMajorNumber()) ? "-" : bean.getMajorNumber());
            String newYear = bean.getNewYear();
            String prevYear = "";
            if (!TextUtils.isEmpty(year) && !"-".equals(year)) {
                prevYear = (Integer.parseInt(year) - 1) + "";
            }
            StringUtils.setHtml(tvDuration, "学制：<font color = '#333333'><strong>" + duration + "</strong></font>");
            StringUtils.setHtml(tvTuition, "学费：<font color = '#333333'><strong>" + tuition + "</strong></font>");
            StringUtils.setHtml(tvRecruitNum, bean.getYear() + "招生计划：<font color = '#333333'><strong>" + recuritNum + "</strong></font>");
            StringUtils.setHtml(tvMajorCode, "专业代码：<font color = '#333333'><strong>" + majorCode + "</strong></font>");

            // The first history entry supplies the last known minimum score and admission count,
            // and both lines are hidden when there is no history. The score is truncated, so
            // "538.5" is shown as "538".
            if (bean.getHlist() != null && bean.getHlist().size() > 0) {
                tvMinScore.setVisibility(View.VISIBLE);
                tvEnrollment.setVisibility(View.VISIBLE);
                VolunteerSchoolMajorEntity.HlistBean data = bean.getHlist().get(0);
                String _newYear = (TextUtils.isEmpty(data.getYear()) ? "-" : data.getYear());
                String _minScore = (TextUtils.isEmpty(data.getMinScore()) ? "-" : (int) Float.parseFloat(data.getMinScore()) + "");
                String _enrollment = (TextUtils.isEmpty(data.getRecruitNum()) ? "-" : data.getRecruitNum());
                StringUtils.setHtml(tvMinScore, _newYear + "最低分：<font color = '#333333'><strong>" + _minScore + "</strong></font>");
                StringUtils.setHtml(tvEnrollment, "录取人数：<font color = '#333333'><strong>" + _enrollment + "</strong></font>");
            } else {
                tvMinScore.setVisibility(View.GONE);
                tvEnrollment.setVisibility(View.GONE);
            }
            holder.setText(R.id.tvMajorName, TextUtils.isEmpty(bean.getMajorName()) ? "-" : bean.getMajorName());
            // A markRed value of "1" draws the name in red, and every other value resets it to the
            // dark color, which recycled holders need.
            if ("1".equals(bean.getMarkRed())) {
                tvMajorName.setTextColor(Color.parseColor("#FC5157"));
            } else {
                tvMajorName.setTextColor(Color.parseColor("#111111"));
            }
            // The label is reset before hasMajor runs, because a recycled holder may still carry
            // another row's position label; hasMajor overwrites it only when the major is already
            // in the table.
            btnFull.setText("填报");
            btnFull.setChecked(hasMajor(bean, btnFull));
            // One listener serves both the whole row and the fill-in button, and the two are told
            // apart by view id.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object object) {
                    switch (v.getId()) {
                        case R.id.btnFull:
                            // Without schoolInfo there is no school to file the major under, so
                            // the click stops with a toast.
                            if (schoolInfo == null) {
                                ToastUtils.showToast("学校信息不能为空", 100);
                                return;
                            }
                            // If the school already has a slot, the major is toggled in that slot,
                            // and all rows are redrawn so their checked states and position labels
                            // follow the shared list.
                            int index = hasSchool();
                            if (-1 != index) {
                                setVolunteerData(index, bean);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Otherwise a new school entry holding only this major is built
                                // and handed to the preview screen, which returns through
                                // onActivityResult with request code 101.
                                Bundle bundle = new Bundle();
                                VolunteerSchoolBean.Universities data = new VolunteerSchoolBean.Universities();
                                data.setUniversityId(schoolInfo.getUniversityId());
                                data.setNumber(schoolInfo.getRecruitCode());
                                data.setName(schoolInfo.getUniversityName());
                                data.setEnrollPro((int) schoolInfo.getRate() + "");
                                data.setPlanNum(schoolInfo.getPlanNum());
                                data.setMinScore(schoolInfo.getMinScore());
                                data.setMinRanking(schoolInfo.getMinRank());
                                data.setRecruitNum(schoolInfo.getRecruitNum());
                                data.setRecruitCode(schoolInfo.getRecruitCode());
                                data.setYear(schoolInfo.getYear());
                                data.setNewYear(schoolInfo.getNewYear());
                                data.setBonusRecognition(schoolInfo.getBonusRecognition());
                                // getIsObey requires the host to be VolunteerSmartDetailsActivity;
                                // under any other host this cast throws.
                                if(getActivity() != null){
                                    data.setIsObey(((VolunteerSmartDetailsActivity) getActivity()).getIsObey());
                                }
                                VolunteerSchoolBean.Universities.MajorsBean item = new VolunteerSchoolBean.Universities.MajorsBean();
                                item.setEnrollPro((int) bean.getRate() + "");
                                // The major id prefers the third-level id, falls back to the
                                // second-level one, and stays unset when both are empty;
                                // setVolunteerData uses the same order.
                                if (!TextUtils.isEmpty(bean.getMajorThird())) {
                                    item.setMajorId(bean.getMajorThird());
                                } else if (!TextUtils.isEmpty(bean.getMajorSecond())) {
                                    item.setMajorId(bean.getMajorSecond());
                                }
                                item.setMoney(bean.getMoney());
                                item.setName(bean.getMajorName());
                                item.setNumber(bean.getMajorNumber());
                                item.setPlanNum(bean.getPlanNum());
                                item.setYear(bean.getStudyYear());
                                item.setMinScore(bean.getMinScore());
                                item.setRecruitNum(bean.getRecruitNum());
                                item.setRecruitCode(bean.getRecruitCode());
                                List<VolunteerSchoolBean.Universities.MajorsBean> majorsBeans = new ArrayList<>();
                                majorsBeans.add(item);
                                data.setMajors(majorsBeans);

                                bundle.putSerializable("data", data);
                                bundle.putString("recruit", recruit);
                                bundle.putString("volunteerId", volunteerId);
                                bundle.putString("isChange", isChange);
                                mystartActivityForResult(VolunteerPreviewActivity.class, bundle, 101);
                            }
                            break;
                        // A tap that FastDoubleClick reports as a quick repeat is ignored; any
                        // other row tap opens the details dialog.
                        case R.id.layout:
                            if (FastDoubleClick.isFastDoubleClick()) {
                                return;
                            }
                            showInfoDetais(bean);
                            break;
                    }
                }
            }, R.id.layout, R.id.btnFull);


            ImageView btnQuestion = (ImageView) holder.getView(R.id.btnQuestion);
            // The icon appears only for rate -1, the same rows that show the new/merged label.
            btnQuestion.setVisibility(-1 == bean.getRate() ? View.VISIBLE : View.GONE);
            btnQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipsQuestion();
                }
            });

        }
    }

    //判断志愿表中有没有某个学校
    private int hasSchool() {
        // Returns the index of the first non-null slot whose school id equals universityId, or -1
        // if there is none. Null slots are empty places in the table and are skipped.
        for (int i = 0; i < MainActivity.datas.size(); i++) {
            if (MainActivity.datas.get(i) != null && universityId.equals(MainActivity.datas.get(i).getUniversityId())) {
                return i;
            }
        }
        return -1;
    }

    //判断是否加入志愿表
    private boolean hasMajor(VolunteerSchoolMajorEntity entity, CheckedTextView btnFull) {
        // Scans every slot for this school, then that school's majors in order. On a match the
        // button label becomes the 1-based position, so the third major in the school's list reads
        // "专业3", and true checks the button.
        for (int i = 0; i < MainActivity.datas.size(); i++) {
            if (MainActivity.datas.get(i) != null && universityId.equals(MainActivity.datas.get(i).getUniversityId())) {
                List<VolunteerSchoolBean.Universities.MajorsBean> majors = MainActivity.datas.get(i).getMajors();
                for (int j = 0; j < majors.size(); j++) {
                    VolunteerSchoolBean.Universities.MajorsBean bean = majors.get(j);
                    // Majors are matched by major number, not by id, so two entries with the same
                    // number count as the same choice; a missing number matches a missing one.
                    if (TextUtils.equals(entity.getMajorNumber(), bean.getNumber())) {
                        btnFull.setText("专业" + (j + 1));
                        return true;
                    }
                }
            }
        }
        return false;
    }


    //志愿表中已有该专业则移除，否则添加
    private void setVolunteerData(int index, VolunteerSchoolMajorEntity entity) {
        // Toggles one major in an existing slot: a major already listed is removed, and otherwise
        // it is appended unless the school already holds MainActivity.maxMajor majors. Example:
        // with maxMajor 6 and six majors listed, a seventh is refused with a toast.
        VolunteerSchoolBean.Universities school = MainActivity.datas.get(index);
        for (VolunteerSchoolBean.Universities.MajorsBean bean : school.getMajors()) {
            if (TextUtils.equals(entity.getMajorNumber(), bean.getNumber())) {
                school.getMajors().remove(bean);
                // A school left with no majors leaves its slot empty (the slot list keeps its
                // length), and the hosting activity is asked to redraw, since its school-level
                // view depends on that list.
                if (school.getMajors().size() <= 0) {
                    MainActivity.datas.set(index, null);
                    ((VolunteerSmartDetailsActivity) getActivity()).refreshData();
                }
                // Returning right after the removal also keeps the for-each loop from stepping on
                // through a list it has just changed.
                return;
            }
        }
        if (school.getMajors().size() >= MainActivity.maxMajor) {
            ToastUtils.showToast("报考专业不能超过" + MainActivity.maxMajor + "个", 100);
            return;
        }

        // The new entry's id follows the same third-then-second-level order as the row click, and
        // the entry goes at the end of the school's major list, which sets its position label.
        VolunteerSchoolBean.Universities.MajorsBean item = new VolunteerSchoolBean.Universities.MajorsBean();
        item.setEnrollPro((int) entity.getRate() + "");
        if (!TextUtils.isEmpty(entity.getMajorThird())) {
            item.setMajorId(entity.getMajorThird());
        } else if (!TextUtils.isEmpty(entity.getMajorSecond())) {
            item.setMajorId(entity.getMajorSecond());
        }
        item.setMoney(entity.getMoney());
        item.setName(entity.getMajorName());
        item.setNumber(entity.getMajorNumber());
        item.setPlanNum(entity.getPlanNum());
        item.setYear(entity.getStudyYear());
        item.setRecruitCode(entity.getRecruitCode());
        school.getMajors().add(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the preview screen opened from the fill-in button. On return, whatever
        // the result code, every row is redrawn so checked states and labels are recomputed from
        // MainActivity.datas.
        switch (requestCode) {
            case 101://志愿表
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
