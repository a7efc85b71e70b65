/*
 * Shows the details page for one school. initData first binds each section's adapter to its
 * backing list or fixed label array, then requests the school for the "id" intent extra. setDate
 * spreads the reply over the header, tag chips, parameter and ranking rows, brochures, majors,
 * reports and departments. The schoolInfo field stays null until that reply arrives, so most click
 * handlers and the segmented listener check it first and show a toast or do nothing. The collect
 * button sends a collect or delete request depending on its checked state and flips only when the
 * server replies "200".
 */
package com.obnoria.bogueducation.activity.home.school;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.FilePreviewActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.contrast.ContrastHomeActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.adapter.NineGridViewClickAdapter;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.SchoolInfoEntity;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.utils.SaveDataUtils;
import com.obnoria.bogueducation.utils.SharedDialg;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

/**
 * 院校详情
 */
public class SchoolDetailsActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivLogo)
    RoundedImageView ivLogo;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.btnCollection)
    CheckedTextView btnCollection;
    @BindView(R.id.recyclerParameter)
    MyRecyclerView recyclerParameter;
    @BindView(R.id.btnIntroductionMore)
    TextView btnIntroductionMore;
    @BindView(R.id.alignTv)
    AlignTextView alignTv;
    @BindView(R.id.btnSchoolVr)
    TextView btnSchoolVr;
    @BindView(R.id.btnVideo)
    ImageView btnVideo;
    @BindView(R.id.nineGridview)
    NineGridView nineGridview;
    @BindView(R.id.btnSceneryMore)
    TextView btnSceneryMore;
    @BindView(R.id.btnGeneralrulesMore)
    TextView btnGeneralrulesMore;
    @BindView(R.id.recyclerJianzhang)
    MyRecyclerView recyclerJianzhang;
    @BindView(R.id.recyclerPaiming)
    MyRecyclerView recyclerPaiming;
    @BindView(R.id.btnDepartmentMore)
    TextView btnDepartmentMore;
    @BindView(R.id.recyclerDepartment)
    MyRecyclerView recyclerDepartment;
    @BindView(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @BindView(R.id.btnScoreLine)
    TextView btnScoreLine;
    @BindView(R.id.btnPlan)
    TextView btnPlan;
    @BindView(R.id.segmented)
    SegmentedGroup segmented;
    @BindView(R.id.layotReport)
    LinearLayout layotReport;
    @BindView(R.id.reportList)
    MyRecyclerView reportList;
    @BindView(R.id.btnContrast)
    TextView btnContrast;
    /**
     * Icon for each parameter row, read by list position in ParameterlistAdapter.convert; its
     * eight entries match the eight cases there and the length of contents, so all three must
     * change together.
     */
    private Integer[] icons = {R.drawable.icon_school_info_time, R.drawable.icon_school_info_college,
            R.drawable.icon_school_info_city, R.drawable.icon_school_info_jyb,
            R.drawable.icon_school_info_xl, R.drawable.icon_school_info_zh,
            R.drawable.icon_school_info_ss, R.drawable.icon_school_info_bs,
    };
    /**
     * ParameterlistAdapter builds one row per element but takes each row's text from schoolInfo by
     * position, so the array sets the number of rows, not what they show.
     */
    private String[] contents = {"1988", "公立", "北京", "教育部", "本科", "综合", "307", "333",};
    private String[] majors = {"病理学与病理生理学", "基础心理学", "企业管理", "社会学", "通信与信息系统"};
    /**
     * Row titles for RankingAdapter; positions 0 to 4 map to getWsl, getRk, getXyh, getQs and
     * getUsnews in that order, so reordering this array pairs titles with the wrong numbers.
     */
    private String[] rakings = {"武书连", "软科", "校友会", "QS", "U.S.News"};

    /**
     * Filled from getViewUrl in setDate; while empty the VR button is hidden and a click only
     * shows a toast.
     */
    private String vrUrl = "";
    /**
     * Filled from getVideo in setDate; while empty the video button is invisible and a click only
     * shows a toast.
     */
    private String videoUrl = "";
    /**
     * Set only in setDate, after a "200" reply with non-null data; until then it stays null, and
     * every click branch that reads it checks for null first.
     */
    private SchoolInfoEntity schoolInfo = null;

    /**
     * Backing list held by tagListAdapter by reference; setDate refills it in place, so the
     * adapter never needs replacing.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Shared by majorAdapter and the tag click listener, which reads the tapped position from it;
     * it is refilled in place from either the country or the province list.
     */
    private List<SchoolInfoEntity.MajorBean> majorTags = new ArrayList<>();
    private TagListAdapter tagListAdapter = null;
    private ParameterlistAdapter parameterlistAdapter = null;
    /**
     * Backing list given to generalrulesAdapter at creation; new data reaches that adapter through
     * its setData call in setDate.
     */
    private List<SchoolInfoEntity.RecruitProfileListsBean> jzDatas = new ArrayList<>();
    private GeneralrulesAdapter generalrulesAdapter = null;
    private RankingAdapter rankingAdapter = null;
    /**
     * Backing list given to departmentAdapter at creation; setDate passes getUniversityMajors to
     * its setData.
     */
    private List<SchoolInfoEntity.UniversityMajorsBean> yxzyDatas = new ArrayList<>();
    private DepartmentAdapter departmentAdapter = null;
    private MajorAdapter majorAdapter = null;
    /**
     * Backing list given to qualityReportAdapter; the report section's visibility is chosen in
     * setDate from the reply's list.
     */
    private List<SchoolInfoEntity.QualityReportBean> reportBeanList = new ArrayList<>();
    private QualityReportAdapter qualityReportAdapter = null;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
    }

    @Override
    protected void initData() {
        // Each adapter is created once, around its field list or a fixed array, before any data
        // arrives; later updates change the lists or adapter state and then call notify, so the
        // views keep the same adapters.
        tagListAdapter = new TagListAdapter(tags);
        flowLayout.setAdapter(tagListAdapter);

        // Arrays.asList gives a fixed eight-row list; setInfo later only stores the school and
        // rebinds these rows.
        parameterlistAdapter = new ParameterlistAdapter(this, Arrays.asList(contents), R.layout.layout_item_school_info);
        recyclerParameter.setAdapter(parameterlistAdapter);

        generalrulesAdapter = new GeneralrulesAdapter(this, jzDatas, R.layout.layout_item_school_generalrules);
        recyclerJianzhang.setAdapter(generalrulesAdapter);

        // Five fixed rows; like the parameter rows they show "--" until setInfo provides the
        // school.
        rankingAdapter = new RankingAdapter(this, Arrays.asList(rakings), R.layout.layout_item_school_ranking);
        recyclerPaiming.setAdapter(rankingAdapter);

        majorAdapter = new MajorAdapter(majorTags);
        tagFlow.setAdapter(majorAdapter);

        departmentAdapter = new DepartmentAdapter(this, yxzyDatas, R.layout.layout_item_follow_occupation);
        recyclerDepartment.setAdapter(departmentAdapter);

        qualityReportAdapter = new QualityReportAdapter(this, reportBeanList);
        reportList.setAdapter(qualityReportAdapter);

        // With no extras no request is made and every section keeps its placeholder or empty
        // state; if the bundle lacks "id", an empty id is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getSchollDetails(bundle.getString("id", ""));
        }

    }

    @Override
    protected void addListener() {
        // Opens the major details page with a minimal level-3 major entity built from the tapped
        // tag's id and name, an empty number, passed under "data".
        tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                MajorLevel3Entity.ListBean listBean = new MajorLevel3Entity.ListBean();
                listBean.setId(majorTags.get(position).getId());
                listBean.setName(majorTags.get(position).getName());
                listBean.setNumber("");
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", listBean);
                mystartActivity(MajorDetailsActivity.class, bundle);

                return false;
            }
        });
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Before the details load, switching segments does nothing.
                if (schoolInfo == null) {
                    return;
                }
                // btnLeft loads the country list, the same list setDate shows first; btnRight
                // loads the province list. Each case clears majorTags and refills it in place
                // before notifying.
                switch (checkedId) {
                    case R.id.btnLeft:
                        majorTags.clear();
                        majorTags.addAll(schoolInfo.getCountrySpecial());
                        majorAdapter.notifyDataChanged();
                        break;
                    case R.id.btnRight:
                        majorTags.clear();
                        majorTags.addAll(schoolInfo.getProvinceSpecial());
                        majorAdapter.notifyDataChanged();
                        break;
                }
            }
        });
    }

    /**
     * Handles every listed button; the back button simply finishes the page.
     */
    @OnClick({R.id.btn_title_right, R.id.btnCollection, R.id.btnIntroductionMore, R.id.btnScoreLine, R.id.btnPlan,
            R.id.btnGeneralrulesMore, R.id.btnDepartmentMore, R.id.btnSceneryMore, R.id.btnSchoolVr, R.id.btnVideo, R.id.btnContrast,
            R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                //分享
                if (schoolInfo == null) {
                    ToastUtils.showToast("暂无校园信息", 100);
                    return;
                }
                // The share text is the school profile, or a fixed invitation when the profile is
                // empty; the link is SHARE_SCHOOL plus "id=" and the school id, and the image is
                // the logo path added to the media host prefix.
                String content = schoolInfo.getProfile();
                if (TextUtils.isEmpty(content)) {
                    content = "我在示例应用发现了一个不错的院校，快来看看吧！";
                }
                SharedDialg.ShowShared(this, schoolInfo.getName(),
                        Contents.SHARE_SCHOOL + "id=" + schoolInfo.getId(),
                        content, "https://oss.media-files.example/" + schoolInfo.getLogo());
                break;
            case R.id.btnCollection:
                //收藏
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                if (schoolInfo == null) {
                    ToastUtils.showToast("暂无校园信息", 100);
                    return;
                }
                // The request direction is chosen inside collectShool from the button's current
                // checked state.
                collectShool(schoolInfo.getId());
                break;
            case R.id.btnIntroductionMore:
                //学校介绍-更多
                Bundle bundle = new Bundle();
                bundle.putString("title", "院校详情");
                bundle.putString("content", "" + alignTv.getText());
                mystartActivity(WebViewActivity.class, bundle);
                break;
            case R.id.btnSchoolVr:
                //全景院校
                if (TextUtils.isEmpty(vrUrl)) {
                    ToastUtils.showToast("暂无全景院校", 100);
                    return;
                }
                // The panorama address itself is passed as "content" to the web view page.
                bundle = new Bundle();
                bundle.putString("title", "全景院校");
                bundle.putString("content", vrUrl);
                mystartActivity(WebViewActivity.class, bundle);
                break;
            case R.id.btnVideo:
                //院校视频
                if (TextUtils.isEmpty(videoUrl)) {
                    ToastUtils.showToast("暂无校园视频", 100);
                    return;
                }
                // The video address goes to SchoolvideoActivity under "url".
                bundle = new Bundle();
                bundle.putString("url", videoUrl);
                mystartActivity(SchoolvideoActivity.class, bundle);
                break;
            case R.id.btnGeneralrulesMore:
                //招生简章 - 更多
                if (schoolInfo == null) {
                    ToastUtils.showToast("暂无校园信息", 100);
                    return;
                }
                // The brochure list and department pages get only the school id and load their own
                // data.
                bundle = new Bundle();
                bundle.putString("id", schoolInfo.getId());
                mystartActivity(SchoolGeneralrulesActivity.class, bundle);
                break;
            case R.id.btnDepartmentMore:
                //院系专业 - 更多
                if (schoolInfo == null) {
                    ToastUtils.showToast("暂无校园信息", 100);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("id", schoolInfo.getId());
                mystartActivity(SchoolDepartmentActivity.class, bundle);
                break;
            case R.id.btnScoreLine:
                //历年分数线
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                if (CheckDialog.checkNoVip(this)) {
                    return;
                }
                if (schoolInfo == null) {
                    ToastUtils.showToast("暂无校园信息", 100);
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("page", 0);
                bundle.putSerializable("data", schoolInfo);
                mystartActivity(EnrollmentplanActivity.class, bundle);
                break;
            case R.id.btnPlan:
                //专业报考计划
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                if (CheckDialog.checkNoVip(this)) {
                    return;
                }
                if (schoolInfo == null) {
                    ToastUtils.showToast("暂无校园信息", 100);
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("page", 2);
                bundle.putSerializable("data", schoolInfo);
                mystartActivity(EnrollmentplanActivity.class, bundle);
                break;
            case R.id.btnSceneryMore:
                //校园风景 - 更多
                if (schoolInfo == null) {
                    ToastUtils.showToast("暂无校园信息", 100);
                    return;
                }
                bundle = new Bundle();
                // The scenery page receives the whole school object rather than the id.
                bundle.putSerializable("data", schoolInfo);
                mystartActivity(SchoolSceneryActivity.class, bundle);
                break;
            case R.id.btnContrast:
                //加入院校对比
                if (schoolInfo == null) {
                    ToastUtils.showToast("暂无校园信息", 100);
                    return;
                }
                // Stores name and id joined by a dash under the "yuanxiaoduibi" key, then offers
                // to open the comparison screen.
                SaveDataUtils.getInstance("yuanxiaoduibi")
                        .saveSearchHistory(schoolInfo.getName() + "-" + schoolInfo.getId());
                showTipsDialog();
                break;
        }
    }

    /**
     * Builds a centered prompt from layout_dialog; cancel only dismisses it, while confirm
     * dismisses it and then opens ContrastHomeActivity.
     */
    private void showTipsDialog() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);

        //提示dialog
        TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);

        tv_dialog_title.setText("加入对比库成功是否前往对比？");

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
                mystartActivity(ContrastHomeActivity.class);
            }
        });

    }

    /**
     * Sends objId and type "0" to the school API; the loading indicator starts on subscribe and
     * stops on error or completion.
     */
    private void collectShool(String objId) {
        //收藏院校
        HashMap<String, String> map = new HashMap<>();
        map.put("objId", objId);
        map.put("type", "0");
        SchoolInterface api = NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class);
        // A checked button means the school is already collected, so the request removes it;
        // otherwise it adds it.
        Observable<HttpResult<String>> observable = btnCollection.isChecked() ?
                api.delCollect(map) :
                api.collect(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                startLoading();
            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                if ("200".equals(stringHttpResult.getState())) {
                    // The state is flipped only on "200" and the label is re-read from the new
                    // state, so the button changes only after the server accepts; any other state
                    // shows the server message and leaves it unchanged.
                    btnCollection.setChecked(!btnCollection.isChecked());
                    btnCollection.setText(btnCollection.isChecked() ? "已收藏" : "收藏");
                } else {
                    ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network failure the button keeps its previous state and the no_net message
                // is shown.
                stopLoading();
                ToastUtils.showToast(R.string.no_net, 100);
            }

            @Override
            public void onComplete() {
                stopLoading();
            }
        });
    }

    /**
     * Runs the request on the io scheduler and handles results on the main thread; the
     * subscription is registered through addDisposable when it starts.
     */
    private void getSchollDetails(String id) {
        //获得院校详细信息
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        SchoolInterface api = NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class);
        api.getSchoolDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolInfoEntity> schoolInfoEntityHttpResult) {
                        if ("200".equals(schoolInfoEntityHttpResult.getState())) {
                            // A "200" reply without data leaves the page in its placeholder state
                            // and sets no schoolInfo.
                            if (schoolInfoEntityHttpResult.getData() == null) {
                                return;
                            }
                            setDate(schoolInfoEntityHttpResult.getData());
                        } else {
                            ToastUtils.showToast(schoolInfoEntityHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only stop the loading indicator; no message is shown and the page
                        // keeps its placeholders.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Assigns schoolInfo first so that click handlers, the segmented listener and
     * DepartmentAdapter's clicks can read it; each section below is then filled from the same
     * bean.
     */
    private void setDate(SchoolInfoEntity bean) {
        schoolInfo = bean;

        ImageLoadUtils.showImageView(this, "https://oss.media-files.example/" +
                bean.getLogo(), ivLogo);
        tvSchoolName.setText(bean.getName());
        // The tag string is split on a literal pipe, so "985|211|X" gives three chips; an empty
        // tag leaves the existing chips as they are.
        String tag = bean.getTag();
        if (!TextUtils.isEmpty(tag)) {
            tags.clear();
            tags.addAll(Arrays.asList(tag.split("\\|")));
            tagListAdapter.notifyDataChanged();
        }

        vrUrl = bean.getViewUrl();
        // The VR button is removed from the layout when there is no address, while the video
        // button below only becomes invisible and keeps its space.
        btnSchoolVr.setVisibility(TextUtils.isEmpty(vrUrl) ? View.GONE : View.VISIBLE);
        // Sets the collect button from the server's flag, so the first tap sends the matching
        // request.
        boolean iscollect = schoolInfo.isIsCollect();
        btnCollection.setChecked(iscollect);
        btnCollection.setText(btnCollection.isChecked() ? "已收藏" : "收藏");

        parameterlistAdapter.setInfo(bean);

        alignTv.setText(TextUtils.isEmpty(bean.getProfile()) ? "暂无数据" : bean.getProfile());

        // Images are comma-separated relative paths; "a.jpg,b.jpg" gives two grid items. An empty
        // string leaves the grid without a new adapter.
        String images = bean.getImages();
        if (!TextUtils.isEmpty(images)) {
            String[] imgs = images.split(",");
            nineGridview.setAdapter(new NineGridViewClickAdapter(this, initImgs(imgs)));
        }
        videoUrl = bean.getVideo();
        btnVideo.setVisibility(TextUtils.isEmpty(videoUrl) ? View.INVISIBLE : View.VISIBLE);

        generalrulesAdapter.setData(bean.getRecruitProfileLists());
        rankingAdapter.setInfo(bean);

        // Resets the major tags to the country list, matching btnLeft.
        majorTags.clear();
        majorTags.addAll(bean.getCountrySpecial());
        majorAdapter.notifyDataChanged();

        List<SchoolInfoEntity.QualityReportBean> list = bean.getEmploymentQualityReport();
        // The report section is hidden when the list is null or empty; the adapter below still
        // receives the list unchanged.
        if (list == null || list.isEmpty()) {
            layotReport.setVisibility(View.GONE);
        } else {
            layotReport.setVisibility(View.VISIBLE);
        }
        qualityReportAdapter.setData(bean.getEmploymentQualityReport());

        departmentAdapter.setData(bean.getUniversityMajors());
    }

    /**
     * Each path gets the media host prefix and is used for both thumbnail and full image; order is
     * kept and an empty array gives an empty list.
     */
    private ArrayList<ImageInfo> initImgs(String[] imgs) {
        //初始化九宫格图片
        ArrayList<ImageInfo> imageList = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            ImageInfo img = new ImageInfo();
            img.setThumbnailUrl("https://oss.media-files.example/" + imgs[i]);
            img.setBigImageUrl("https://oss.media-files.example/" + imgs[i]);
            imageList.add(img);
        }
        return imageList;
    }


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_info;
    }

    /**
     * Tag chips: "211" gets blue text on a blue background, "985" orange text on an orange
     * background, and any other tag a third text color on the blue background.
     */
    private class TagListAdapter extends TagAdapter<String> {
        public TagListAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String t) {
            // Inflated with no parent; the flow layout adds the returned view itself.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_tag_follow, null);
            tv.setText(t);
            if ("211".equals(t)) {
                tv.setTextColor(Color.parseColor("#3C7EFF"));
                tv.setBackgroundResource(R.drawable.circle_follow_blue);
            } else if ("985".equals(t)) {
                tv.setTextColor(Color.parseColor("#FFA524"));
                tv.setBackgroundResource(R.drawable.circle_follow_orange);
            } else {
                tv.setTextColor(Color.parseColor("#8976FF"));
                tv.setBackgroundResource(R.drawable.circle_follow_blue);
            }
            return tv;
        }
    }

    /**
     * 全局参数
     */
    private class ParameterlistAdapter extends CommonRecyclerAdapter<String> {
        /**
         * This adapter's own reference to the school, null until setInfo; while null each row
         * shows "--" next to its icon.
         */
        SchoolInfoEntity schoolInfo = null;

        public ParameterlistAdapter(Context context, List<String> d, int l) {
            super(context, d, l);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String o) {
            // The position indexes icons directly, so the row list must not be longer than the
            // icon array's eight entries.
            holder.setImageResource(R.id.ivIcon, icons[holder.getListPosition()]);
            if (schoolInfo == null) {
                holder.setText(R.id.tvContent, "--");
                return;
            }

            switch (holder.getListPosition()) {
                case 0:
                    holder.setText(R.id.tvContent, TextUtils.isEmpty(schoolInfo.getFoundTime()) ?
                            "--" : schoolInfo.getFoundTime());
                    break;
                case 1:
                    if (TextUtils.isEmpty(schoolInfo.getNature())) {
                        holder.setText(R.id.tvContent, "--");
                    } else {
                        // A nature of "1" shows the public label; any other non-empty value shows
                        // the private label.
                        holder.setText(R.id.tvContent, "1".equals(schoolInfo.getNature()) ?
                                "公立" : "私立");
                    }
                    break;
                case 2:
                    holder.setText(R.id.tvContent, TextUtils.isEmpty(schoolInfo.getProvince()) ?
                            "--" : schoolInfo.getProvince());
                    break;
                case 3:
                    holder.setText(R.id.tvContent, TextUtils.isEmpty(schoolInfo.getSubjection()) ?
                            "--" : schoolInfo.getSubjection());
                    break;
                case 4:
                    holder.setText(R.id.tvContent, TextUtils.isEmpty(schoolInfo.getEducation()) ?
                            "--" : schoolInfo.getEducation());
                    break;
                case 5:
                    holder.setText(R.id.tvContent, TextUtils.isEmpty(schoolInfo.getType()) ?
                            "--" : schoolInfo.getType());
                    break;
                case 6:
                    holder.setText(R.id.tvContent, TextUtils.isEmpty(schoolInfo.getMasterNum()) ?
                            "--" : schoolInfo.getMasterNum());
                    break;
                case 7:
                    holder.setText(R.id.tvContent, TextUtils.isEmpty(schoolInfo.getDoctorNum()) ?
                            "--" : schoolInfo.getDoctorNum());
                    break;
            }
        }

        /**
         * Stores the school and rebinds all rows, since no row's text changes without it.
         */
        public void setInfo(SchoolInfoEntity schoolInfo) {
            this.schoolInfo = schoolInfo;
            notifyDataSetChanged();
        }
    }

    private class GeneralrulesAdapter extends CommonRecyclerAdapter<SchoolInfoEntity.RecruitProfileListsBean> {
        public GeneralrulesAdapter(Context context, List<SchoolInfoEntity.RecruitProfileListsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchoolInfoEntity.RecruitProfileListsBean bean) {
            holder.setText(R.id.tvTitle, bean.getTitle());
            // Keeps only the text before the first space, the date part of a date-time string; an
            // empty time shows nothing.
            holder.setText(R.id.tvTime, TextUtils.isEmpty(bean.getCreateTime()) ? "" :
                    bean.getCreateTime().split(" ")[0]);
            // The divider is hidden only on the last row of the current data.
            holder.getView(R.id.line).setVisibility(holder.getListPosition() ==
                    getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // Tapping a brochure opens GeneralrulesDetailsActivity with that brochure's id.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object o) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    mystartActivity(GeneralrulesDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }

    private class RankingAdapter extends CommonRecyclerAdapter<String> {
        /**
         * Null until setInfo; while null each row shows "--", whereas a loaded school with an
         * empty value shows a single "-".
         */
        SchoolInfoEntity schoolInfo = null;

        public RankingAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String o) {
            holder.setText(R.id.tvTitle, o);
            if (schoolInfo == null) {
                holder.setText(R.id.tvNo, "--");
                return;
            }
            switch (holder.getListPosition()) {
                case 0:
                    holder.setText(R.id.tvNo, TextUtils.isEmpty(schoolInfo.getWsl()) ? "-" : schoolInfo.getWsl());
                    break;
                case 1:
                    holder.setText(R.id.tvNo, TextUtils.isEmpty(schoolInfo.getRk()) ? "-" : schoolInfo.getRk());
                    break;
                case 2:
                    holder.setText(R.id.tvNo, TextUtils.isEmpty(schoolInfo.getXyh()) ? "-" : schoolInfo.getXyh());
                    break;
                case 3:
                    holder.setText(R.id.tvNo, TextUtils.isEmpty(schoolInfo.getQs()) ? "-" : schoolInfo.getQs());
                    break;
                case 4:
                    holder.setText(R.id.tvNo, TextUtils.isEmpty(schoolInfo.getUsnews()) ? "-" : schoolInfo.getUsnews());
                    break;
            }
        }

        public void setInfo(SchoolInfoEntity schoolInfo) {
            this.schoolInfo = schoolInfo;
            notifyDataSetChanged();
        }
    }

    private class DepartmentAdapter extends CommonRecyclerAdapter<SchoolInfoEntity.UniversityMajorsBean> {
        public DepartmentAdapter(Context context, List<SchoolInfoEntity.UniversityMajorsBean> datas, int l) {
            super(context, datas, l);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchoolInfoEntity.UniversityMajorsBean bean) {
            holder.setText(R.id.tvName, bean.getDepartmentName());
            // The divider is hidden only on the last department row.
            holder.getView(R.id.line).setVisibility(holder.getListPosition() ==
                    getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);

            ((SwipeMenuLayout) holder.getView(R.id.swipeLayout)).setSwipeEnable(false);
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object o) {
                    Bundle bundle = new Bundle();
                    // Passes the tapped position with the outer school id; rows exist only after
                    // setDate, so schoolInfo is set by the time a row is tapped.
                    bundle.putInt("position", position);
                    bundle.putString("id", schoolInfo.getId());
                    mystartActivity(SchoolDepartmentActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }

    /**
     * Major chips show only the name on a grey rounded background; taps are handled by the
     * listener in addListener.
     */
    private class MajorAdapter extends TagAdapter<SchoolInfoEntity.MajorBean> {
        public MajorAdapter(List<SchoolInfoEntity.MajorBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, SchoolInfoEntity.MajorBean m) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_history_tag, null);
            tv.setBackgroundResource(R.drawable.circle_tag_bg_grey_2dp);
            tv.setText(m.getName());
            return tv;
        }
    }

    private class QualityReportAdapter extends CommonRecyclerAdapter<SchoolInfoEntity.QualityReportBean> {

        public QualityReportAdapter(Context context, List<SchoolInfoEntity.QualityReportBean> data) {
            super(context, data, R.layout.layout_item_school_report);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchoolInfoEntity.QualityReportBean bean) {
            // The year is shown with the "年" suffix.
            holder.setText(R.id.tvYear, bean.getYear() + "年");
            holder.setText(R.id.tvTitle, bean.getReportName());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object o) {
                    Bundle bundle = new Bundle();
                    // The preview page gets the bean name under "hz", the report name as file
                    // name, and the full file address built from the ossUrl path and the media
                    // host prefix.
                    bundle.putString("hz", bean.getName());
                    bundle.putString("fileName", bean.getReportName());
                    bundle.putString("fileUrl", "https://oss.media-files.example/" + bean.getOssUrl());
                    mystartActivity(FilePreviewActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
