/*
 * Shows one occupation's details. initData sends the stored id in a request that runs on the IO
 * scheduler and is observed on the main thread. On success, setInfo writes each text field into
 * its bound view, or a placeholder text when the field is empty. It also sets the collect icon
 * that belongs to the host activity, so the fragment needs OccupationDetailsActivity as its host.
 * The id survives recreation through the saved-instance bundle under the key "id".
 */
package com.obnoria.bogueducation.fragment.home.accupation;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.occupation.OccupationDetailsActivity;
import com.obnoria.bogueducation.api.OccupationInterface;
import com.obnoria.bogueducation.entity.OccupationInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.codeboy.android.aligntextview.CBAlignTextView;

/**
 *
 * 职业信息
 *
 */
public class OccupationInfoFragment extends BFragment {
    private String id = "";
    public OccupationInfoFragment(){}
    /**
     * The id lives in a field, not in fragment arguments, and is kept in the saved state, so a
     * fragment recreated by the system through the no-argument constructor gets it back.
     */
    public OccupationInfoFragment(String id){
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getString falls back to the current id when the key is absent, so a value set by the
            // constructor is not replaced with null.
            this.id = savedInstanceState.getString("id", this.id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    /**
     * Each view field below is filled by OccupationInfoFragment_ViewBinding and set back to null
     * by its unbind, so the fields hold views only while bound.
     */
    @BindView(R.id.alignTvGangwei)
    CBAlignTextView alignTvGangwei;
    @BindView(R.id.alignTvGaikuang)
    CBAlignTextView alignTvGaikuang;
    @BindView(R.id.alignTvXinzi)
    TextView alignTvXinzi;
    @BindView(R.id.alignTvJiesao)
    CBAlignTextView alignTvJiesao;
    @BindView(R.id.alignTvTedian)
    CBAlignTextView alignTvTedian;
    @BindView(R.id.alignTvFazhanxinxi)
    CBAlignTextView alignTvFazhanxinxi;
    @BindView(R.id.alignTvRenzhitiaojian)
    CBAlignTextView alignTvRenzhitiaojian;
    @BindView(R.id.alignTvXiangshi)
    CBAlignTextView alignTvXiangshi;
    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_occupation_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getOccuptionInfo();
    }

    @Override
    protected void addListener() {

    }

    /**
     * 获取职业信息
     */
    private void getOccuptionInfo(){
        // The server selects the occupation by vocationId. An empty id, as left by the no-argument
        // constructor without saved state, is sent as it is.
        HashMap<String, String> map = new HashMap<>();
        map.put("vocationId", id);
        // Callbacks are observed on the main thread because setInfo and the toasts touch views.
        NetWorkManager.getInstance(getActivity()).retrofit.create(OccupationInterface.class)
                .getOccupationInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OccupationInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<OccupationInfoEntity> value) {
                        // Only a state of "200" counts as success; any other state shows the
                        // server's message and leaves the views as they were. A success without
                        // data also changes nothing.
                        if ("200".equals(value.getState())){
                            if (value.getData() == null) return;
                            setInfo(value.getData());
                        } else {
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed stream ends in onError and never reaches onComplete, so the
                        // loading indicator has to be stopped here too.
                        ToastUtils.showToast(R.string.no_net, 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one gives the placeholder text.
     */
    private void setInfo(OccupationInfoEntity infoEntity){
        alignTvGangwei.setText(TextUtils.isEmpty(infoEntity.getPosition()) ? "暂无数据" : infoEntity.getPosition());
        alignTvGaikuang.setText(TextUtils.isEmpty(infoEntity.getIntro()) ? "暂无数据" : infoEntity.getIntro());
        alignTvXinzi.setText(TextUtils.isEmpty(infoEntity.getMoney()) ? "暂无数据" : infoEntity.getMoney());
        alignTvJiesao.setText(TextUtils.isEmpty(infoEntity.getDescription()) ? "暂无数据" : infoEntity.getDescription());
        alignTvTedian.setText(TextUtils.isEmpty(infoEntity.getTrait()) ? "暂无数据" : infoEntity.getTrait());
        alignTvFazhanxinxi.setText(TextUtils.isEmpty(infoEntity.getDevelop()) ? "暂无数据" : infoEntity.getDevelop());
        alignTvRenzhitiaojian.setText(TextUtils.isEmpty(infoEntity.getConditions()) ? "暂无数据" : infoEntity.getConditions());
        // The similar-occupations value is shown with every '[', ']' and double quote removed, so
        // ["A","B"] becomes A,B. replaceAll takes a regex, which is why the opening bracket is
        // escaped.
        alignTvXiangshi.setText(!TextUtils.isEmpty(infoEntity.getBeAlike()) ? infoEntity.getBeAlike().replaceAll("\\[","").replaceAll("]","").replaceAll("\"","") : "暂无数据");

        ((OccupationDetailsActivity)getActivity()).getCollectView().setImageResource(infoEntity.isIsCollect() ? R.drawable.icon_collected : R.drawable.icon_collection);
        ((OccupationDetailsActivity)getActivity()).getCollectView().setTag(infoEntity.isIsCollect());
    }
}
