/*
 * Shows and saves the user's school-location preferences. initData fetches the saved record, fills
 * two text boxes, ten rating bars and four yes/no pairs, and remembers the record's id. The host
 * calls saveSchoolLocation, which checks that every bar and pair is answered, rebuilds the entity
 * from the views, and sends it as an add when no id was loaded or as an update otherwise. Ratings
 * travel at twice their star value, and the loaded id is the only state the fetch and the save
 * share.
 */
package com.obnoria.bogueducation.fragment.p2p;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.willy.ratingbar.ScaleRatingBar;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.entity.P2PSchoolLoactionEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 院校定位: the user's regions, ratings of what matters in a school and four yes/no answers.
 * Loads any saved entry on start and submits it as a new or updated record, like
 * CustomZhuanyeFragment.
 */
public class CustomYxdwFragment extends BFragment {
    /**
     * Maps to considerRegion, and etInputNo maps to noConsiderRegion; both are sent as typed,
     * empty text included.
     */
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.etInputNo)
    EditText etInputNo;
    /**
     * Ten rating bars in all, each stored as twice its stars; saveSchoolLocation checks them in
     * its own array order.
     */
    @BindView(R.id.ratingBarjjsp)
    ScaleRatingBar ratingBarjjsp;
    @BindView(R.id.ratingBarwhts)
    ScaleRatingBar ratingBarwhts;
    @BindView(R.id.ratingBarjtys)
    ScaleRatingBar ratingBarjtys;
    @BindView(R.id.ratingBarqhqk)
    ScaleRatingBar ratingBarqhqk;
    @BindView(R.id.ratingBarysxg)
    ScaleRatingBar ratingBarysxg;
    /**
     * Four yes/no pairs, one per question, filled by setYesNo and read by getYesNo.
     */
    @BindView(R.id.rb1_yes)
    RadioButton rb1Yes;
    @BindView(R.id.rb1_no)
    RadioButton rb1No;
    @BindView(R.id.rb2_yes)
    RadioButton rb2Yes;
    @BindView(R.id.rb2_no)
    RadioButton rb2No;
    @BindView(R.id.rb3_yes)
    RadioButton rb3Yes;
    @BindView(R.id.rb3_no)
    RadioButton rb3No;
    @BindView(R.id.rb4_yes)
    RadioButton rb4Yes;
    @BindView(R.id.rb4_no)
    RadioButton rb4No;
    @BindView(R.id.ratingBarlxqk)
    ScaleRatingBar ratingBarlxqk;
    @BindView(R.id.ratingBarjcss)
    ScaleRatingBar ratingBarjcss;
    @BindView(R.id.ratingBarzmd)
    ScaleRatingBar ratingBarzmd;
    @BindView(R.id.ratingBarsstj)
    ScaleRatingBar ratingBarsstj;
    @BindView(R.id.ratingBarkyqk)
    ScaleRatingBar ratingBarkyqk;

    /**
     * Empty means no saved record exists yet; saveSchoolLocation uses this to choose add over
     * update.
     */
    private String id = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_p2p_customyxdw;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // This is the only load; a save made before its reply arrives finds id still empty and
        // adds a record.
        getSchoolLocation();
    }

    @Override
    protected void addListener() {

    }

    /**
     * Fetches the saved entry and fills the form; a null payload leaves the form blank.
     */
    private void getSchoolLocation() {
        NetWorkManager.getInstance(getActivity()).retrofit.create(P2PInterface.class)
                .getSchoolLoaction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<P2PSchoolLoactionEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to addDisposable, unlike the save below, which keeps no handle.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<P2PSchoolLoactionEntity> s) {
                        // Written as "200".equals so that a null state counts as failure rather
                        // than throwing.
                        if ("200".equals(s.getState())) {
                            P2PSchoolLoactionEntity data = s.getData();
                            if (data == null)
                                return;
                            // A record without an id leaves id null, which TextUtils.isEmpty
                            // treats like empty, so the next save adds a record.
                            id = data.getId();
                            etInput.setText(data.getConsiderRegion());
                            etInputNo.setText(data.getNoConsiderRegion());
                            // Stored on a 0 to 10 scale, shown as half of that in stars.
                            ratingBarjjsp.setRating(data.getRegionEconomic() / 2f);
                            // E.g. a stored 7 shows as 3.5 stars, so odd values need half stars.
                            ratingBarwhts.setRating(data.getRegionCulture() / 2f);
                            ratingBarjtys.setRating(data.getRegionTransport() / 2f);
                            ratingBarqhqk.setRating(data.getRegionClimate() / 2f);
                            ratingBarysxg.setRating(data.getRegionDiet() / 2f);
                            ratingBarlxqk.setRating(data.getStudyAbroad() / 2f);
                            ratingBarjcss.setRating(data.getInfrastructure() / 2f);
                            ratingBarzmd.setRating(data.getUniversityRenown() / 2f);
                            ratingBarsstj.setRating(data.getAccommodationConditions() / 2f);
                            ratingBarkyqk.setRating(data.getPostgraduateState() / 2f);
                            // 1 是 0 否
                            setYesNo(rb1Yes, rb1No, data.getVolunteerMilitarySchool());
                            setYesNo(rb2Yes, rb2No, data.getVolunteerCjv());
                            setYesNo(rb3Yes, rb3No, data.getStudyAbroadState());
                            setYesNo(rb4Yes, rb4No, data.getBonusItems());
                        } else {
                            // Any state other than 200 shows the server's message and leaves the
                            // form untouched.
                            ToastUtils.showToast(s.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the spinner stops: no message is shown, and the form keeps whatever
                        // it showed.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Any value but 1, including 0 or -1, checks no, so after a load every question counts as
     * answered.
     */
    private void setYesNo(RadioButton yes, RadioButton no, int value) {
        if (1 == value) {
            yes.setChecked(true);
        } else {
            no.setChecked(true);
        }
    }

    /**
     * 1 for yes, 0 for no, -1 when neither is checked.
     */
    private int getYesNo(RadioButton yes, RadioButton no) {
        if (yes.isChecked()) {
            return 1;
        }
        if (no.isChecked()) {
            return 0;
        }
        // -1 is the marker the save tests with < 0; it is never sent.
        return -1;
    }

    /**
     * Called by P2PCustomActivity's save button. Every rating and every yes/no question must be
     * answered; on a 200 reply the host activity is finished.
     */
    public void saveSchoolLocation() {
        // Parallel arrays: tips[i] names bars[i], so add or reorder both together.
        ScaleRatingBar[] bars = {ratingBarjjsp, ratingBarwhts, ratingBarjtys, ratingBarqhqk, ratingBarysxg,
                ratingBarlxqk, ratingBarjcss, ratingBarzmd, ratingBarsstj, ratingBarkyqk};
        String[] tips = {"请选择经济水平", "请选择文化特色", "请选择交通运输", "请选择气候情况", "请选择饮食习惯",
                "请选择留学情况", "请选择基础设施", "请选择知名度", "请选择宿舍条件", "请选择考研情况"};
        for (int i = 0; i < bars.length; i++) {
            // A zero rating means unanswered; the first such bar in array order is reported and
            // nothing is sent.
            if (0f == bars[i].getRating()) {
                ToastUtils.showToast(tips[i], 100);
                return;
            }
        }
        // All four answers are read first and then checked in question order, so the toast names
        // the first missing one.
        int military = getYesNo(rb1Yes, rb1No);
        int cjv = getYesNo(rb2Yes, rb2No);
        int abroad = getYesNo(rb3Yes, rb3No);
        int bonus = getYesNo(rb4Yes, rb4No);
        if (military < 0) {
            ToastUtils.showToast("请选择是否报考军校", 100);
            return;
        }
        if (cjv < 0) {
            ToastUtils.showToast("请选择是否接受中外合作办学", 100);
            return;
        }
        if (abroad < 0) {
            ToastUtils.showToast("请选择是否有出国留学意向", 100);
            return;
        }
        if (bonus < 0) {
            ToastUtils.showToast("请选择是否有加分项", 100);
            return;
        }

        P2PSchoolLoactionEntity entity = new P2PSchoolLoactionEntity();
        // Only a loaded record carries its id, matching the update chosen below.
        if (!TextUtils.isEmpty(id)) {
            entity.setId(id);
        }
        // Appending "" turns the Editable into a String; an empty box sends an empty string.
        entity.setConsiderRegion(etInput.getText() + "");
        entity.setNoConsiderRegion(etInputNo.getText() + "");
        // Stars back to the 0 to 10 scale.
        entity.setRegionEconomic((int) (ratingBarjjsp.getRating() * 2));
        // E.g. 3.5 stars gives 7; the int cast truncates, so a rating of 3.25 would give 6.
        entity.setRegionCulture((int) (ratingBarwhts.getRating() * 2));
        entity.setRegionTransport((int) (ratingBarjtys.getRating() * 2));
        entity.setRegionClimate((int) (ratingBarqhqk.getRating() * 2));
        entity.setRegionDiet((int) (ratingBarysxg.getRating() * 2));
        entity.setStudyAbroad((int) (ratingBarlxqk.getRating() * 2));
        entity.setInfrastructure((int) (ratingBarjcss.getRating() * 2));
        entity.setUniversityRenown((int) (ratingBarzmd.getRating() * 2));
        entity.setAccommodationConditions((int) (ratingBarsstj.getRating() * 2));
        entity.setPostgraduateState((int) (ratingBarkyqk.getRating() * 2));
        entity.setVolunteerMilitarySchool(military);
        entity.setVolunteerCjv(cjv);
        entity.setStudyAbroadState(abroad);
        entity.setBonusItems(bonus);

        P2PInterface ppi = NetWorkManager.getInstance(getActivity()).retrofit
                .create(P2PInterface.class);
        // Both branches below assign it, so it is never null when subscribed.
        Observable<HttpResult<String>> ob = null;
        // No loaded id means the first save (POST); otherwise the record is updated (PUT).
        if (TextUtils.isEmpty(id)) {
            ob = ppi.addSchoolLoaction(entity);
        } else {
            ob = ppi.updateSchoolLoaction(entity);
        }
        // The request runs on an io thread, and the reply is handled on the main thread, where the
        // views and toasts live.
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
                        if ("200".equals(s.getState())) {
                            ToastUtils.showToast("提交成功", 100);
                            // getActivity() is null once the fragment is detached; in that case
                            // only the toast shows.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showToast(s.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save only stops the spinner; the input stays, so the user can
                        // press save again.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
