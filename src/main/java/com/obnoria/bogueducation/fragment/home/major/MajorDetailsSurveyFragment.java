/*
 * Shows the survey tab of one major's details. initData requests the major's info by the id this
 * fragment holds, and setInfoData fills the labels and text blocks, putting a dash or a no-data
 * text in place of each empty field. The id comes from the constructor and survives recreation
 * through onSaveInstanceState and onCreate. A non-null result is kept in info, which the more
 * button passes to the full info screen. It is also pushed to the hosting MajorDetailsActivity for
 * its title and collect toggle, so this fragment must be hosted by that activity.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.major.MajorInfoActivity;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.MajorInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.codeboy.android.aligntextview.CBAlignTextView;

public class MajorDetailsSurveyFragment extends BFragment {

    @BindView(R.id.btnType)
    TextView btnType;
    @BindView(R.id.tvKm)
    TextView tvKm;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvXuewei)
    TextView tvXuewei;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvWliBili)
    TextView tvWliBili;
    @BindView(R.id.tvSexBili)
    TextView tvSexBili;
    @BindView(R.id.btnInfoMore)
    TextView btnInfoMore;
    @BindView(R.id.alignTvinfo)
    CBAlignTextView alignTvinfo;
    @BindView(R.id.alignTvkaoyan)
    CBAlignTextView alignTvkaoyan;
    @BindView(R.id.alignTvkec)
    CBAlignTextView alignTvkec;
    @BindView(R.id.alignTvjob)
    CBAlignTextView alignTvjob;
    @BindView(R.id.alignTvmingren)
    CBAlignTextView alignTvmingren;

    /**
     * Empty when the no-arg constructor is used, and then the request is sent with an empty
     * typeId. A fragment recreated by the system takes it back from the saved state.
     */
    private String id = "";
    /**
     * Set only by setInfoData when a non-null result arrives; the more button checks it before
     * opening the info screen.
     */
    private MajorInfoEntity info = null;

    public MajorDetailsSurveyFragment() {
    }

    public MajorDetailsSurveyFragment(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The default argument keeps the current id when the saved state has no "id" key.
            this.id = savedInstanceState.getString("id", this.id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_major_details_survey;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        getMajorInfo();
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.btnInfoMore})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btnInfoMore:
                // info is still null until a non-null result has arrived, so an early tap, or a
                // tap after an empty response, only shows a message.
                if (info == null) {
                    ToastUtils.showToast("暂无详细信息", 100);
                    return;
                }

                Bundle b = new Bundle();
                // The whole entity is passed to MajorInfoActivity under the key "data";
                // putSerializable requires MajorInfoEntity to be Serializable.
                b.putSerializable("data", info);
                mystartActivity(MajorInfoActivity.class, b);
                break;
        }
    }

    /**
     * 获取专业信息
     */
    private void getMajorInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The major id is sent under the key "typeId"; with the no-arg constructor it is empty.
        map.put("typeId", id);
        NetWorkManager.getInstance(getActivity()).retrofit.create(MajorInterface.class)
                .getMajorInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MajorInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<MajorInfoEntity> o) {
                        if ("200".equals(o.getState())) {
                            MajorInfoEntity data = o.getData();
                            // Null data is passed through as well, and setInfoData turns it into
                            // placeholders.
                            setInfoData(data);
                        } else {
                            ToastUtils.showToast(o.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only ends loading and shows a message. The views keep their
                        // layout text and info stays as it was.
                        stopLoading();
                        ToastUtils.showToast(R.string.no_net, 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    private void setInfoData(MajorInfoEntity data) {
        // A null result fills every view with a placeholder and returns early, leaving info
        // unchanged, so the more button still has nothing to open.
        if (data == null) {
            btnType.setText("-");
            tvKm.setText("-");
            tvYear.setText("-");
            tvXuewei.setText("-");
            tvNum.setText("-");
            tvWliBili.setText("-");
            tvSexBili.setText("-");
            alignTvinfo.setText("暂无数据");
            alignTvkaoyan.setText("暂无数据");
            alignTvkec.setText("暂无数据");
            alignTvjob.setText("暂无数据");
            alignTvmingren.setText("暂无数据");
            return;
        }

        this.info = data;

        String topName = TextUtils.isEmpty(data.getTopName()) ? "-" : data.getTopName();
        String upName = TextUtils.isEmpty(data.getUpName()) ? "-" : data.getUpName();
        // Category path shown as top>up. For example, a top name "A" with an empty up name gives
        // "A>-".
        btnType.setText(topName + ">" + upName);

        if (!TextUtils.isEmpty(data.getType())) {
            //类型 1 本科，其他 专科
            String km = "1".equals(data.getType())?"本科":"专科";
            tvKm.setText(km);
        }else {
            tvKm.setText("-");
        }

        if (TextUtils.isEmpty(data.getYear())) {
            tvYear.setText("-");
        } else {
            tvYear.setText(data.getYear());
        }

        if (TextUtils.isEmpty(data.getDegree())) {
            tvXuewei.setText("-");
        } else {
            tvXuewei.setText(data.getDegree());
        }

        // The unit suffix is added only when a value exists: "3000" becomes "3000人", and empty
        // shows a bare "-".
        String num = TextUtils.isEmpty(data.getGraduationScale())?"-":data.getGraduationScale()+"人";
        tvNum.setText(num);

        String sciPro = TextUtils.isEmpty(data.getSciPro())?"-":data.getSciPro();
        String atrsPro = TextUtils.isEmpty(data.getAtrsPro())?"-":data.getAtrsPro();
        // The percent signs are always added, so a science share of "60" with an empty arts share
        // reads 理科60% / 文科-%.
        tvWliBili.setText("理科"+sciPro+"% /" +" 文科"+atrsPro+"%");

        String boyPro = TextUtils.isEmpty(data.getBoyPro())?"-":data.getBoyPro();
        String girlPro = TextUtils.isEmpty(data.getGirlPro())?"-":data.getGirlPro();
        tvSexBili.setText("男生"+boyPro+"% /" +" 女生"+girlPro+"%");

        //简介
        alignTvinfo.setText(TextUtils.isEmpty(data.getIntro()) ? "暂无数据" : data.getIntro());
        //考研
        alignTvkaoyan.setText(TextUtils.isEmpty(data.getPeeDirection()) ? "暂无数据" : data.getPeeDirection());
        //课程
        alignTvkec.setText(TextUtils.isEmpty(data.getCourse()) ? "暂无数据" : data.getCourse());
        //就业
        alignTvjob.setText(TextUtils.isEmpty(data.getJobDirection()) ? "暂无数据" : data.getJobDirection());
        //名人
        alignTvmingren.setText(TextUtils.isEmpty(data.getCelebrity()) ? "暂无数据" : data.getCelebrity());

        ((MajorDetailsActivity)getActivity()).getColloctView().setChecked(data.isIsCollect());
        ((MajorDetailsActivity)getActivity()).setTitleInfo(data);
    }
}
