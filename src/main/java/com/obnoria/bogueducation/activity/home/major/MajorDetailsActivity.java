/*
 * Shows one major's detail page: a header with name, code, view count and a follow button above
 * three swipeable tabs for overview, job prospects and schools offering the major. initData reads
 * the major from the intent extras, fills the header from it, then builds the tabs, and each tab
 * gets the same id. The overview tab later calls setTitleInfo and getColloctView to complete the
 * header and set the follow state. myClick and collectMajor then read that state and toggle it
 * through the collect endpoints. The id, name and info fields are the state shared by the header,
 * the share action and the follow request.
 */
package com.obnoria.bogueducation.activity.home.major;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.MajorInfoEntity;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.fragment.home.major.MajorDetailsSurveyFragment;
import com.obnoria.bogueducation.fragment.home.major.MajorJobProspectFragment;
import com.obnoria.bogueducation.fragment.home.major.MajorSchoolFragment;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.utils.SharedDialg;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 专业详情：头部（名称、代码、浏览数、关注），页签 概况/就业前景/开设院校，右上角分享
 * Started with {data: MajorLevel3Entity.ListBean} carrying id, name and number.
 */
public class MajorDetailsActivity extends BActivity {

    /**
     * The view fields below are assigned by MajorDetailsActivity_ViewBinding and set back to null
     * by its unbind, so they are only usable between binding and unbinding.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvViews)
    TextView tvViews;
    @BindView(R.id.btnCollection)
    CheckedTextView btnCollection;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * The titles match the fragments added in initCommonNavigator by index: 0 is the overview, 1
     * job prospects, 2 schools.
     */
    private String[] titles = {"概况", "就业前景", "开设院校"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The major's id, sent as typeId / majorId by the tabs and as objId when following.
     */
    private String id = "";
    /**
     * Shown in the header and used as the share title; setTitleInfo replaces it only with a
     * non-empty loaded name.
     */
    private String name = "";
    /**
     * Set by the overview tab through setTitleInfo once the major's details arrive.
     */
    private MajorInfoEntity info = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_major_details;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // When the extras or the data are missing, id and name stay empty and the tabs are still
        // built with "". Share and follow then stop with a toast instead of sending a request.
        if (bundle != null) {
            MajorLevel3Entity.ListBean data = (MajorLevel3Entity.ListBean) bundle.getSerializable("data");
            if (data != null) {
                id = TextUtils.isEmpty(data.getId()) ? "" : data.getId();
                name = TextUtils.isEmpty(data.getName()) ? "" : data.getName();
                tvName.setText(name);
                // A missing code shows a dash, so a null number gives "专业代码：-".
                tvNumber.setText("专业代码：" + (TextUtils.isEmpty(data.getNumber()) ? "-" : data.getNumber()));
            }
        }
        // This must run after id is set, because each fragment receives id in its constructor; run
        // earlier, every tab would get "".
        initCommonNavigator();
    }

    @Override
    protected void addListener() {

    }

    /**
     * The follow button; the overview tab sets its checked state from the major's isCollect.
     */
    public CheckedTextView getColloctView() {
        return btnCollection;
    }

    /**
     * Called by the overview tab with the loaded details: fills the header and the follow label.
     */
    public void setTitleInfo(MajorInfoEntity data) {
        // A null result leaves the header as initData filled it.
        if (data == null) return;
        this.info = data;
        // An empty server name does not blank the name taken from the intent, and the share title
        // keeps it too.
        if (!TextUtils.isEmpty(data.getName())) {
            name = data.getName();
            tvName.setText(name);
        }
        if (!TextUtils.isEmpty(data.getNumber())) {
            tvNumber.setText("专业代码：" + data.getNumber());
        }
        // For example, views "35" gives "35人浏览" and an empty value gives "0人浏览".
        tvViews.setText((TextUtils.isEmpty(data.getViews()) ? "0" : data.getViews()) + "人浏览");
        // The label reflects the checked state at the moment of this call, so the caller must set
        // the checked state first or the label will not match it.
        btnCollection.setText(btnCollection.isChecked() ? "已关注" : "关注");
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.btnCollection})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                //分享
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast("暂无专业信息", 100);
                    return;
                }
                // The share text is the intro once setTitleInfo has run. Before that, or when the
                // intro is empty, a fixed invitation line is used.
                String content = info == null ? "" : info.getIntro();
                if (TextUtils.isEmpty(content)) {
                    content = "我在示例应用发现了一个不错的专业，快来看看吧！";
                }
                // The link is SHARE_MAJOR with "id=" and the id appended, so id "12" ends the link
                // with "id=12".
                SharedDialg.ShowShared(this, name, Contents.SHARE_MAJOR + "id=" + id, content, "");
                break;
            case R.id.btnCollection:
                //关注
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast("暂无专业信息", 100);
                    return;
                }
                collectMajor(id);
                break;
        }
    }

    /**
     * 关注/取消关注专业：type "1" marks a major; the checked state picks the request.
     */
    private void collectMajor(String objId) {
        // The request body carries the major's id as objId and the fixed type "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("objId", objId);
        map.put("type", "1");
        SchoolInterface api = NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class);
        // Checked means currently followed, so a checked button sends delCollect and an unchecked
        // one sends collect. Because the state only flips in onNext, it is always the last state
        // the server confirmed.
        Observable<HttpResult<String>> observable = btnCollection.isChecked() ?
                api.delCollect(map) :
                api.collect(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is stopped on both terminal paths, onError and
                        // onComplete, but not in onNext.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // The state flips only after the server confirms it.
                        if ("200".equals(result.getState())) {
                            // For example, an unchecked button whose collect succeeds becomes
                            // checked and reads "已关注"; a second tap then sends delCollect.
                            btnCollection.setChecked(!btnCollection.isChecked());
                            btnCollection.setText(btnCollection.isChecked() ? "已关注" : "关注");
                        } else {
                            // Any state other than "200" keeps the button as it was and shows the
                            // server's message.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // A failed request also leaves the follow state unchanged.
                        ToastUtils.showToast(R.string.no_net, 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /*绑定页签和页面*/
    private void initCommonNavigator() {
        // The fragment order must match titles, because the indicator shows titles[index] for page
        // index.
        fragments.add(new MajorDetailsSurveyFragment(id));
        fragments.add(new MajorJobProspectFragment(id));
        fragments.add(new MajorSchoolFragment(id));

        CommonViewPagerAdapter fragmentPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        // All three pages are kept, so switching tabs does not reload them.
        viewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the three fixed titles this returns 3, so there is one title per page.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; the reverse direction, from a swipe to
                        // the indicator, comes from ViewPagerHelper.bind below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                // The underline takes the app's theme color, while the titles fade from gray to
                // black as their page is selected.
                indicator.setmLineColor(ContextCompat.getColor(MajorDetailsActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode makes the three titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page changes to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
