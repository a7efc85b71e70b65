/*
 * Loads the teachers of one course by goodsId and shows each with a round portrait, a name and a
 * description. initView creates the adapter over a local list, then initData sends the single
 * request, so the adapter exists before the reply fills it. goodsId comes from the constructor and
 * survives recreation through the saved Bundle. Only a "200" reply with data replaces the rows;
 * any other state shows the server message.
 */
package com.obnoria.bogueducation.fragment.curriclum;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.CurriculumInterface;
import com.obnoria.bogueducation.entity.TeacherListEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CurriculumTeacherFragment extends BFragment {

    @BindView(R.id.rcyList)
    MyRecyclerView rcyList;

    private String goodsId = "";
    private List<TeacherListEntity> datas = new ArrayList<>();
    private TeacherListAdapter adapter = null;

    /**
     * No-argument constructor that Android uses when it recreates the fragment; goodsId then comes
     * back from the saved Bundle.
     */
    public CurriculumTeacherFragment() {
    }

    /**
     * The id is kept in a field and in the saved state, so a recreated fragment gets it back.
     */
    public CurriculumTeacherFragment(String id) {
        this.goodsId = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The constructor value is the fallback when the Bundle has no goodsId key.
            this.goodsId = savedInstanceState.getString("goodsId", this.goodsId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("goodsId", goodsId);
    }

    @Override
    protected void initView() {
        // Built in initView, before initData starts the request, so it is ready when onNext calls
        // setData.
        adapter = new TeacherListAdapter(getActivity(), datas, R.layout.layout_item_curriculum_teacher);
        rcyList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getTeachersList();
    }

    @Override
    protected void addListener() {

    }

    private void getTeachersList() {
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("goodsId", goodsId);
        CurriculumInterface curriculumInterface = NetWorkManager.getInstance(getActivity()).retrofit.create(CurriculumInterface.class);
        curriculumInterface.getTeachersList(mapParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<TeacherListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the loader; onComplete or onError hides it.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<TeacherListEntity>> result) {
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        // Null data leaves the current rows as they are.
                        if (null != result.getData()) {
                            adapter.setData(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so the loader is stopped
                        // here as well.
                        ToastUtils.showToast("服务器开小差！", 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_curriculum_teacher;
    }

    private class TeacherListAdapter extends CommonRecyclerAdapter<TeacherListEntity> {

        public TeacherListAdapter(Context context, List<TeacherListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final TeacherListEntity bean) {
            // The portrait is drawn circular, and the name and description are bound straight from
            // the entity.
            holder.setCircularImageByUrl(R.id.rivHead, bean.getTeacherImg());
            holder.setText(R.id.tvName, bean.getTeacherName());
            holder.setText(R.id.tvInfo, bean.getDescription());
        }
    }
}
