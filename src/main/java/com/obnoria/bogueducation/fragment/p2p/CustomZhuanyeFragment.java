/*
 * Loads the user's stored major evaluation from the server into a text field and five star
 * ratings, and lets a caller post it back as a new or updated record. initData starts
 * getMajorLocation, whose reply fills the views and records the server id. saveMajorLocation is
 * public and called from outside this class. It reads the same views, requires all five ratings
 * and chooses add or update by whether that id was filled. Ratings travel as integers at twice the
 * star value: they are halved on load and doubled on save.
 */
package com.obnoria.bogueducation.fragment.p2p;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.willy.ratingbar.ScaleRatingBar;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.entity.P2PMajorLocationEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CustomZhuanyeFragment extends BFragment {
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.ratingBar1)
    ScaleRatingBar ratingBar1;
    @BindView(R.id.ratingBar2)
    ScaleRatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    ScaleRatingBar ratingBar3;
    @BindView(R.id.ratingBar4)
    ScaleRatingBar ratingBar4;
    @BindView(R.id.ratingBar5)
    ScaleRatingBar ratingBar5;

    /**
     * An empty id means no stored record has been loaded. Only a successful load sets it, and its
     * emptiness decides whether a save goes to add or update.
     */
    private String id = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_p2p_customzhuanye;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        getMajorLocation();
    }

    /**
     * The request runs on the IO scheduler and delivers on the main thread, so the callbacks can
     * write the views directly. Unlike the save request, its disposable is handed to
     * addDisposable.
     */
    private void getMajorLocation() {
        NetWorkManager.getInstance(getActivity()).retrofit.create(P2PInterface.class)
                .getMajorLoaction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<P2PMajorLocationEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<P2PMajorLocationEntity> s) {
                        // Only the state "200" counts as success; any other state shows the
                        // server's message instead. A 200 reply with no data leaves the views and
                        // id untouched, so a later save adds a new record.
                        if ("200".equals(s.getState())) {
                            P2PMajorLocationEntity data = s.getData();
                            if (data == null)
                                return;
                            id=data.getId();
                            etInput.setText(data.getMedicalReport());
                            // Stored integers are halved into star counts: a server value of 7
                            // shows 3.5 stars, and 10 shows 5.
                            ratingBar1.setRating(data.getStudyDifficulty()/2f);
                            ratingBar2.setRating(data.getJobDifficulty()/2f);
                            ratingBar3.setRating(data.getSalaryLevel()/2f);
                            ratingBar4.setRating(data.getDisciplineStrength()/2f);
                            ratingBar5.setRating(data.getPostgraduateState()/2f);
                        } else {
                            ToastUtils.showToast(s.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error and completion hide the loading indicator, because a stream
                        // ends with exactly one of them. onError does nothing else, so a failed
                        // load leaves the form blank with no message.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Needs the views to be bound, since it reads all five ratings and the text field. The ratings
     * are checked in order, and the first one still at zero shows its own toast and stops the
     * save. Nothing is sent until all five are set, while the text field may be empty.
     */
    public void saveMajorLocation() {
        P2PMajorLocationEntity entity = new P2PMajorLocationEntity();
        float score1 = ratingBar1.getRating();
        float score2 = ratingBar2.getRating();
        float score3 = ratingBar3.getRating();
        float score4 = ratingBar4.getRating();
        float score5 = ratingBar5.getRating();

        if (0f == score1) {
            ToastUtils.showToast("请选择专业学习难易程度", 100);
            return;
        }
        if (0f == score2) {
            ToastUtils.showToast("请选择就业难易程度", 100);
            return;
        }
        if (0f == score3) {
            ToastUtils.showToast("请选择薪酬待遇水平", 100);
            return;
        }
        if (0f == score4) {
            ToastUtils.showToast("请选择专业学科实力", 100);
            return;
        }
        if (0f == score5) {
            ToastUtils.showToast("请选择专业考研情况", 100);
            return;
        }

        if (!TextUtils.isEmpty(id)){
            entity.setId(id);
        }
        // Concatenating with an empty string turns the Editable into a String.
        entity.setMedicalReport(etInput.getText() + "");
        // Star counts are doubled and then truncated by the int cast. For example, 3.5 stars
        // becomes 7, while a finer value such as 3.3 would become 6.
        entity.setStudyDifficulty((int) (score1 * 2));
        entity.setJobDifficulty((int) (score2 * 2));
        entity.setSalaryLevel((int) (score3 * 2));
        entity.setDisciplineStrength((int) (score4 * 2));
        entity.setPostgraduateState((int) (score5 * 2));

        P2PInterface ppi = NetWorkManager.getInstance(getActivity()).retrofit
                .create(P2PInterface.class);
        Observable<HttpResult<String>> ob = null;
        // The same entity goes to add when no id was loaded, and to update when one was; in the
        // update case it also carries that id.
        if (TextUtils.isEmpty(id)) {
            ob = ppi.addMajorLoaction(entity);
        } else {
            ob = ppi.updateMajorLoaction(entity);
        }
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    // Not disposed with the view: a save in flight still reaches the server.
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> s) {
                        // On success the toast is shown and then the host activity is closed, but
                        // only while the fragment is still attached. On any other state the
                        // server's message is shown and the form stays open for another attempt.
                        if ("200".equals(s.getState())) {
                            ToastUtils.showToast("提交成功", 100);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showToast(s.getMsg(), 1);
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

    @Override
    protected void addListener() {

    }
}
