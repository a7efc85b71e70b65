/*
 * Shows a two-column comparison table for two schools whose ids arrive in the launching intent.
 * initData reads the "ids" extra and calls getSchollList. That method requests page 1 of the
 * school list with page size 2, filtered by those ids, on an IO thread and delivers the result on
 * the main thread. A 200 state with at least two records is passed to initTable, which turns each
 * school's fields into one labelled row per attribute and hands the rows to the SmartTable.
 * Pull-to-refresh repeats the same request with the stored ids. The status view switches between
 * loading, content, empty and error according to each request's outcome.
 */
package com.obnoria.bogueducation.activity.home.contrast;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.ContrastBean;
import com.obnoria.bogueducation.entity.SchoolEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 院校对比结果
 */
public class ContrastResultActivity extends BActivity {

    /**
     * Filled by the generated ContrastResultActivity_ViewBinding when the activity is bound, and
     * set back to null by its unbind, so these are only usable between the two.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.table)
    SmartTable table;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    /**
     * Kept in a field so pull-to-refresh can resend the same filter. It stays empty when the
     * intent has no extras or no "ids" key, because getString returns the given default in that
     * case.
     */
    private String ids = "";//对比院校


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_contrast_result;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {

        // Without extras no request is made and ids stays empty, so the refresh listener also
        // never loads anything.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ids = bundle.getString("ids", "");
            getSchollList(ids);
        }
    }

    @Override
    protected void addListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh is skipped when no ids arrived, which leaves the refresh indicator
                // spinning because no request runs to call finishRefresh.
                if (TextUtils.isEmpty(ids)) return;
                getSchollList(ids);
            }
        });
    }

    /**
     * Only the title bar's back button is routed here by the binding class, and it closes the
     * screen.
     */
    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * Builds one ContrastBean per label: the label, the first school's value and the second
     * school's value. The table's three columns read those rows through the field names "name1",
     * "name2" and "name3" given to each Column.
     */
    private void initTable(List<SchoolEntity.ListBean> list) {

        // Row order follows this array. Each label must match a case string below character for
        // character, or its row falls through to the default branch.
        String title[] = new String[]{"综合排名", "所属地区", "创办时间", "办学性质", "隶属于", "学科层次", "院校类型", "985", "211", "双一流", "国重点", "院系数", "专业数", "博士点", "硕士点"};

        // Needs at least two schools: the caller only passes lists with two or more. Items past
        // the second are ignored.
        SchoolEntity.ListBean schoolBean = list.get(0);
        SchoolEntity.ListBean schoolBean2 = list.get(1);

        //这里增加的是表格整列的属性,包括标题
        Column<String> name = new Column<>("院校", "name1");
        // The label column stays in place while the two school columns scroll horizontally.
        name.setFixed(true);//设置列固定
        //第一个学校名称
        Column<String> name2 = new Column<>(schoolBean.getName(), "name2");
        //第二个学校名称
        Column<String> name3 = new Column<>(schoolBean2.getName(), "name3");

        List<ContrastBean> tableContent = new ArrayList();

        for (int i = 0; i < title.length; i++) {
            switch (title[i]) {
//                综合排名
                case "综合排名":
                    // TextUtils.isEmpty is true for both null and "", so a missing value shows as
                    // "--". For example, a null province becomes "--", while "Beijing" stays as it
                    // is.
                    String text1 = TextUtils.isEmpty(schoolBean.getAllCountry()) ? "--" : schoolBean.getAllCountry();
                    String text2 = TextUtils.isEmpty(schoolBean2.getAllCountry()) ? "--" : schoolBean2.getAllCountry();
                    tableContent.add(new ContrastBean(title[i], text1, text2));
                    break;
//                所属地区
                case "所属地区":
                    String adr1 = TextUtils.isEmpty(schoolBean.getProvince()) ? "--" : schoolBean.getProvince();
                    String adr2 = TextUtils.isEmpty(schoolBean2.getProvince()) ? "--" : schoolBean2.getProvince();
                    tableContent.add(new ContrastBean(title[i], adr1, adr2));
                    break;

//                创办时间
                case "创办时间":
                    String time1 = TextUtils.isEmpty(schoolBean.getFoundTime()) ? "--" : schoolBean.getFoundTime();
                    String time2 = TextUtils.isEmpty(schoolBean2.getFoundTime()) ? "--" : schoolBean2.getFoundTime();
                    tableContent.add(new ContrastBean(title[i], time1, time2));
                    break;
//                办学性质
                case "办学性质":
                    String nature1 = TextUtils.isEmpty(schoolBean.getNature()) ? "--" : schoolBean.getNature();
                    String nature2 = TextUtils.isEmpty(schoolBean2.getNature()) ? "--" : schoolBean2.getNature();
                    // The mapping tests the raw getNature value, not the placeholder. "1" shows 公立
                    // and any other non-empty value shows 私立; for example, "2" and "0" both give
                    // 私立.
                    if (!"--".equals(nature1)) {
                        if ("1".equals(schoolBean.getNature())) {
                            nature1 = "公立";
                        } else {
                            nature1 = "私立";
                        }
                    }
                    if (!"--".equals(nature2)) {
                        if ("1".equals(schoolBean2.getNature())) {
                            nature2 = "公立";
                        } else {
                            nature2 = "私立";
                        }
                    }
                    tableContent.add(new ContrastBean(title[i], nature1, nature2));

                    break;
//                    隶属于
                case "隶属于":
                    String sub1 = TextUtils.isEmpty(schoolBean.getSubjection()) ? "--" : schoolBean.getSubjection();
                    String sub2 = TextUtils.isEmpty(schoolBean2.getSubjection()) ? "--" : schoolBean2.getSubjection();
                    tableContent.add(new ContrastBean(title[i], sub1, sub2));

                    break;
//                学科层次
                case "学科层次":
                    String edu1 = TextUtils.isEmpty(schoolBean.getEducation()) ? "--" : schoolBean.getEducation();
                    String edu2 = TextUtils.isEmpty(schoolBean2.getEducation()) ? "--" : schoolBean2.getEducation();
                    tableContent.add(new ContrastBean(title[i], edu1, edu2));
                    break;
//                院校类型
                case "院校类型":
                    String type1 = TextUtils.isEmpty(schoolBean.getType()) ? "--" : schoolBean.getType();
                    String type2 = TextUtils.isEmpty(schoolBean2.getType()) ? "--" : schoolBean2.getType();
                    tableContent.add(new ContrastBean(title[i], type1, type2));

                    break;
//                985
                case "985":
                    // This is a substring test on the tag text. A tag of "985,211" marks √ in both
                    // the 985 row and the 211 row, and any tag containing "985" anywhere counts as
                    // a match.
                    String is985 = !TextUtils.isEmpty(schoolBean.getTag()) && schoolBean.getTag().contains("985") ?
                            "√" : "--";
                    String is9852 = !TextUtils.isEmpty(schoolBean2.getTag()) && schoolBean2.getTag().contains("985") ?
                            "√" : "--";
                    tableContent.add(new ContrastBean(title[i], is985, is9852));

                    break;
//                211
                case "211":
                    String is211 = !TextUtils.isEmpty(schoolBean.getTag()) && schoolBean.getTag().contains("211") ?
                            "√" : "--";
                    String is2112 = !TextUtils.isEmpty(schoolBean2.getTag()) && schoolBean2.getTag().contains("211") ?
                            "√" : "--";

                    tableContent.add(new ContrastBean(title[i], is211, is2112));

                    break;
//                双一流
                case "双一流":
                    String isManyOne = !TextUtils.isEmpty(schoolBean.getTag()) && schoolBean.getTag().contains("双一流") ?
                            "√" : "--";
                    String isManyOne2 = !TextUtils.isEmpty(schoolBean2.getTag()) && schoolBean2.getTag().contains("双一流") ?
                            "√" : "--";
                    tableContent.add(new ContrastBean(title[i], isManyOne, isManyOne2));

                    break;
//                国重点
                case "国重点":
                    String isImportant = !TextUtils.isEmpty(schoolBean.getTag()) && schoolBean.getTag().contains("国重点") ?
                            "√" : "--";
                    String isImportant2 = !TextUtils.isEmpty(schoolBean2.getTag()) && schoolBean2.getTag().contains("国重点") ?
                            "√" : "--";
                    tableContent.add(new ContrastBean(title[i], isImportant, isImportant2));
                    break;

//                院系数
                case "院系数":
                    // getDepartmentNum is passed to TextUtils.isEmpty, so it is a CharSequence.
                    // Appending "" turns it into a String for ContrastBean.
                    String departmentNum = TextUtils.isEmpty(schoolBean.getDepartmentNum()) ? "--" : schoolBean.getDepartmentNum() + "";
                    String departmentNum2 = TextUtils.isEmpty(schoolBean2.getDepartmentNum()) ? "--" : schoolBean2.getDepartmentNum() + "";
                    tableContent.add(new ContrastBean(title[i], departmentNum, departmentNum2));
                    break;
//                专业数
                case "专业数":
                    String majorNum = TextUtils.isEmpty(schoolBean.getMajorNum()) ? "--" : schoolBean.getMajorNum() + "";
                    String majorNum2 = TextUtils.isEmpty(schoolBean2.getMajorNum()) ? "--" : schoolBean2.getMajorNum() + "";
                    tableContent.add(new ContrastBean(title[i], majorNum, majorNum2));
                    break;

//                博士点
                case "博士点":
                    String doctorNum = TextUtils.isEmpty(schoolBean.getDoctorNum()) ? "--" : schoolBean.getDoctorNum() + "";
                    String doctorNum2 = TextUtils.isEmpty(schoolBean2.getDoctorNum()) ? "--" : schoolBean2.getDoctorNum() + "";

                    tableContent.add(new ContrastBean(title[i], doctorNum, doctorNum2));
                    break;

//                硕士点
                case "硕士点":
                    String masterNum = TextUtils.isEmpty(schoolBean.getMasterNum()) ? "--" : schoolBean.getMasterNum() + "";
                    String masterNum2 = TextUtils.isEmpty(schoolBean2.getMasterNum()) ? "--" : schoolBean2.getMasterNum() + "";
                    tableContent.add(new ContrastBean(title[i], masterNum, masterNum2));

                    break;

                // Reached only by a title that has no case above. Its row then shows placeholders
                // for both schools.
                default:
                    tableContent.add(new ContrastBean(title[i], "--", "--"));

                    break;
            }
        }


        //这里就是真正表格的内容，一个ContrastBean表示一行
        TableData<ContrastBean> tableData = new TableData<>("院校对比", tableContent, name, name2, name3);

        // Turns off pinch zoom. The remaining arguments are the maximum and minimum scale, 2 and
        // 1.
        table.setZoom(false, 2, 1);

        table.setTableData(tableData);

        TableConfig config = table.getConfig();

        config.setShowTableTitle(false);//不显示标题
        config.setShowXSequence(false);//不显示x轴序号
        config.setShowYSequence(false);//不显示y轴序号

        // The same 15dp is converted to pixels for the current screen density, for both cell
        // padding and column-title padding.
        config.setHorizontalPadding(DisplayUtil.dip2px(this, 15));
        config.setVerticalPadding(DisplayUtil.dip2px(this, 15));
        config.setColumnTitleHorizontalPadding(DisplayUtil.dip2px(this, 15));
        config.setColumnTitleVerticalPadding(DisplayUtil.dip2px(this, 15));


        // The first value of ScreenUtil.getScreenDisplay sets the minimum table width, so the
        // three columns are laid out across at least that width.
        config.setMinTableWidth(ScreenUtil.getScreenDisplay(this)[0]);

        //设置边框颜色
        LineStyle.setDefaultLineColor(Color.TRANSPARENT);

        //设置内容格子的文字颜色
        config.setContentCellBackgroundFormat(new ICellBackgroundFormat<CellInfo>() {
            // Every content cell gets the same dark text colour.
            @Override
            public int getTextColor(CellInfo cellInfo) {
                return Color.parseColor("#111111");

            }

            // Left empty, so content cells are drawn with no background fill.
            @Override
            public void drawBackground(Canvas canvas, Rect rect, CellInfo cellInfo, Paint paint) {

            }
        });


    }


    /**
     * 获取学校列表
     */
    private void getSchollList(String ids) {
        // A page size of 2 caps the response at two records for the given ids, which is exactly
        // what initTable reads.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "2");

        params.put("id", ids);

        NetWorkManager manager = NetWorkManager.getInstance(this);
        // The network call runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can change views directly.
        manager.retrofit.create(SchoolInterface.class).getSchoolList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to the base activity, which tracks the running
                        // request.
                        addDisposable(d);
                        // The full-screen loading view is shown only when the refresh layout is
                        // idle, as on the first load from initData. During a pull-to-refresh, the
                        // refresh header shows the progress instead.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }

                    }

                    @Override
                    public void onNext(HttpResult<SchoolEntity> schoolEntityHttpResult) {
                        // The state is compared as the string "200". Any other state shows the
                        // error view and toasts the server's message.
                        if ("200".equals(schoolEntityHttpResult.getState())) {

                            // Content is shown before the data null check, so a 200 response with
                            // null data leaves the content view with whatever table was there
                            // before.
                            statusView.showContent();
                            if (schoolEntityHttpResult.getData() == null) {
                                return;
                            }
                            List<SchoolEntity.ListBean> recordsList = schoolEntityHttpResult.getData().getList();
                            // initTable reads indexes 0 and 1, so it needs more than one record.
                            // Zero or one record shows the empty view instead.
                            if (recordsList.size() > 1) {

                                initTable(recordsList);
                            } else {
                                statusView.showEmpty();
                            }

                        } else {
                            statusView.showError();
                            ToastUtils.showToast(schoolEntityHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow an error, so the refresh is finished here.
                        statusView.showError();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // A normal completion ends any pull-to-refresh. This covers both the
                        // success and the non-200 branches of onNext.
                        refreshLayout.finishRefresh();


                    }
                });
    }
}
