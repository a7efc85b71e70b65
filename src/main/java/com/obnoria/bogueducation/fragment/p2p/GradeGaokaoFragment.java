/*
 * Shows one score record for the user alongside a profile picture. initData calls getUserScore,
 * which requests a single-entry page from the server. On success it loads the head image from a
 * path kept in shared preferences. It then writes the first record's score, a label chosen by
 * score type, and the rank into the bound text views. The fragment only reads data and never
 * writes anything back.
 */
package com.obnoria.bogueducation.fragment.p2p;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.ScoreEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradeGaokaoFragment extends BFragment {
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvSub)
    TextView tvSub;
    @BindView(R.id.layoutWli)
    RelativeLayout layoutWli;
    @BindView(R.id.tvWeici)
    TextView tvWeici;
    @BindView(R.id.layoutweic)
    RelativeLayout layoutweic;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_grade_gaokao;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        getUserScore();
    }

    private void getUserScore() {
        // Page 1 with a page size of 1 asks for a single record, and only the first list entry is
        // ever used; logType is sent as "1".
        HashMap<String,String> map=new HashMap<>();
        map.put("logType","1");
        map.put("pageNum","1");
        map.put("pageSize","1");

        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .getUserScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ScoreEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ScoreEntity> s) {
                        if ("200".equals(s.getState())) {
                            if (s.getData()==null){
                                return;
                            }
                            // The image load starts before the empty check. An empty stored path
                            // then replaces the image with the default head drawable.
                            String headImg = (String) SharedPreferencesUtils.getParam("headImg", "");
                            ImageLoadUtils.showImageViewCircle(getActivity(), "https://oss.images.example/"+headImg, ivHead);
                            if (TextUtils.isEmpty(headImg))
                                ivHead.setImageResource(R.drawable.def_head);
                            List<ScoreEntity.Score> list = s.getData().getList();
                            // An empty list leaves the score, label and rank views as the layout
                            // defines them, even though the head image has already been set.
                            if (list.size()<=0)
                                return;
                            ScoreEntity.Score score=list.get(0);
                            tvScore.setText(score.getScore());
                            // Type "1" selects the first label; every other value, including null,
                            // selects the second.
                            tvSub.setText("1".equals(score.getType())?"理科":"文科");
                            tvWeici.setText(score.getRank());
                        } else {
                            ToastUtils.showToast(s.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden on either error or completion. Errors show no message,
                        // whereas a non-200 state shows the server's message as a toast.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    @Override
    protected void addListener() {

    }
}
