/*
 * Lets the user rank the three labels in datas as first, second and last priority, and saves that
 * ranking to the server. initData loads any saved ranking and fills the three buttons. Tapping a
 * button opens a picker that refuses any label already shown on a button, and the clear action
 * empties all three. Submit checks that all three are filled, converts each label to its one-based
 * position in datas and posts the three numbers. The order of datas is therefore the shared code
 * between what is sent and what is read back.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.entity.ExpertFillingInfoBean;
import com.obnoria.bogueducation.utils.SelectPickeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class P2PTianbaoRequireActivity extends BaseCommonActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btnPriority)
    TextView btnPriority;
    @BindView(R.id.btnSecondlyl)
    TextView btnSecondlyl;
    @BindView(R.id.btnLast)
    TextView btnLast;
    /**
     * Order matters: a label's index plus one is the number stored as considerFirst,
     * considerSecond or considerThird. Reordering or inserting entries changes what saved rankings
     * mean.
     */
    private List<String> datas = new ArrayList<>();

    {
        datas.add("专业");
        datas.add("学校");
        datas.add("地域");
    }


    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // Loading the saved ranking is the only data setup here. The buttons stay empty if nothing
        // valid comes back.
        queryExpertFillingInfo();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_p2p_require_tianbao;
    }

    /**
     * Reached through the debounced listeners set up by the ViewBinding class.
     */
    @OnClick({R.id.btn_title_right2, R.id.btnPriority, R.id.btnSecondlyl, R.id.btnLast, R.id.btnSubmit,R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // Clearing all three at once is the only way to undo a choice, because the picker
                // rejects any label already shown on a button, including the one being edited.
                btnPriority.setText("");
                btnSecondlyl.setText("");
                btnLast.setText("");
                break;
            case R.id.btnPriority:
                setRequire(btnPriority);
                break;
            case R.id.btnSecondlyl:
                setRequire(btnSecondlyl);
                break;
            case R.id.btnLast:
                setRequire(btnLast);
                break;
            case R.id.btnSubmit:
                expertFillingRequireSave();
                break;
        }
    }


    /**
     * Opens a picker over datas for one of the three buttons. setSelectOptions is passed the
     * button's current index, which is -1 while the button is still empty because indexOf finds no
     * match.
     */
    public void setRequire(final TextView textView) {
        SelectPickeUtils.getInstance(this).showPickerView("填报要求", datas, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Appending "" turns each CharSequence into a String so equals compares text.
                String priority = btnPriority.getText() + "";
                String secondlyl = btnSecondlyl.getText() + "";
                String last = btnLast.getText() + "";
                // The check covers all three buttons, including textView itself. For example, if
                // the first button shows datas[0] and the last is empty, picking datas[0] for the
                // last button shows a toast, while picking datas[2] sets it.
                if (datas.get(options1).equals(priority)
                        || datas.get(options1).equals(secondlyl)
                        || datas.get(options1).equals(last)) {
                    ToastUtils.showToast("请勿重复选择", 100);
                } else {
                    textView.setText(datas.get(options1));
                }
            }
        }).setSelectOptions(datas.indexOf(textView.getText() + ""));
    }

    /**
     * Checks first, second and last in that order and stops at the first empty one with its own
     * toast, so each tap shows at most one message.
     */
    private void expertFillingRequireSave() {
        String priority = btnPriority.getText() + "";
        String secondlyl = btnSecondlyl.getText() + "";
        String last = btnLast.getText() + "";
        if (TextUtils.isEmpty(priority)) {
            ToastUtils.showToast("请选择优先考虑", 100);
            return;
        }
        if (TextUtils.isEmpty(secondlyl)) {
            ToastUtils.showToast("请选择其次考虑", 100);
            return;
        }
        if (TextUtils.isEmpty(last)) {
            ToastUtils.showToast("请选择最后考虑", 100);
            return;
        }

        // Example: first = datas[2], second = datas[0], last = datas[1] sends "3", "1" and "2".
        priority = (datas.indexOf(priority) + 1) + "";
        secondlyl = (datas.indexOf(secondlyl) + 1) + "";
        last = (datas.indexOf(last) + 1) + "";

        HashMap<String, String> params = new HashMap<>();
        params.put("considerFirst", priority);
        params.put("considerSecond", secondlyl);
        params.put("considerThird", last);
        // The request runs on the IO scheduler and results arrive on the main thread, so onNext
        // may touch views and call finish directly.
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class)
                .expertFillingRequireSave((params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> baseResult) {
                        // The state is compared with the string "200", and equals is called on the
                        // literal, so a null state falls to the else branch and shows the server
                        // message.
                        if ("200".equals(baseResult.getState())) {
                            finish();
                        } else {
                            ToastUtils.showToast(baseResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading indicator. The page stays open
                        // with the user's choices intact.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();

                    }
                });
    }

    private void queryExpertFillingInfo() {
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class)
                .queryExpertFillingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ExpertFillingInfoBean>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the base activity's addDisposable
                        // before loading starts.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ExpertFillingInfoBean> baseResult) {
                        if ("200".equals(baseResult.getState())) {
                            ExpertFillingInfoBean data = baseResult.getData();
                            if (data==null){
                                return;
                            }
                            try {
                                // A zero in any slot is taken as no saved ranking. The method then
                                // returns without filling any button, so a partial ranking is
                                // never shown.
                                if (data.getConsiderFirst()==0||data.getConsiderSecond()==0||data.getConsiderThird()==0){
                                    return;
                                }
                                // Stored codes are one-based, so 3 maps to datas.get(2). A code
                                // outside 1 to 3 throws IndexOutOfBoundsException, which is caught
                                // below. Buttons set before the throw keep their text: codes 1, 2,
                                // 5 leave first and second filled and last empty.
                                btnPriority.setText(datas.get(data.getConsiderFirst() - 1));
                                btnSecondlyl.setText(datas.get(data.getConsiderSecond() - 1));
                                btnLast.setText(datas.get(data.getConsiderThird() - 1));
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtils.showToast(baseResult.getMsg(), 100);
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
}
