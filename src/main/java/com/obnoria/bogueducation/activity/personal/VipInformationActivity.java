/*
 * Lists the VIP cards on sale and buys the checked one. initData reads an optional "type" extra,
 * installs the adapter and fetches the cards. The fetch resets the checked index to 0, or to the
 * first card of type "2" when the type is "vvip". Tapping a card moves the index and redraws the
 * list. The buy button, after a login check, passes the checked card to ConfirmOrderActivity with
 * request code 101. A reply of 101 is handed back to this screen's caller.
 */
package com.obnoria.bogueducation.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.VipinfoEntity;
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP会员: the VIP cards for sale; the checked one is bought through ConfirmOrderActivity.
 * Started with "type" = "vvip" (expert one-to-one screens), the expert card (type "2") is
 * checked first. After a paid order (result 101) the result is passed on and the page closes.
 */
public class VipInformationActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.btnBuy)
    Button btnBuy;

    private List<VipinfoEntity> datas = new ArrayList<>();
    private VipAdapter adapter = null;
    /**
     * Index of the checked card in datas.
     */
    private int selected = 0;
    /**
     * Read from the extras in initData; it stays "" when no "type" extra is given.
     */
    private String type = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_vip;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, type keeps its default "", so the first card is checked.
        if (bundle != null) {
            type = bundle.getString("type", "");
        }
        adapter = new VipAdapter(this, datas, R.layout.layout_item_vip);
        recyclerList.setAdapter(adapter);
        // Must run after the adapter is set, because the reply is pushed into it.
        getVipInfo();
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.btnBuy})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnBuy://开通
                // When CheckDialog.checkNoLogin returns true the purchase stops here.
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                // Guards an empty list before the cards load or after a failed fetch: selected is
                // 0 and size is 0, so the toast shows instead of an out-of-range get.
                if (datas.size() <= selected) {
                    ToastUtils.showToast("暂无可开通的会员卡", 100);
                    return;
                }
                VipinfoEntity vip = datas.get(selected);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", vip);
                // An empty or null vipRange is sent as "0".
                bundle.putString("vipRange", TextUtils.isEmpty(vip.getVipRange()) ? "0" : vip.getVipRange());
                // Request code 101 is matched in onActivityResult.
                mystartActivityForResult(ConfirmOrderActivity.class, bundle, 101);
                break;
        }
    }

    private class VipAdapter extends CommonRecyclerAdapter<VipinfoEntity> {

        public VipAdapter(Context context, List<VipinfoEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, VipinfoEntity bean) {
            CheckedTextView tvName = holder.getView(R.id.tvName);
            tvName.setText(bean.getName());
            // Only the row whose list position equals selected is drawn checked.
            tvName.setChecked(holder.getListPosition() == selected);
            holder.setText(R.id.tvPrice, "￥" + bean.getPrice());
            holder.setText(R.id.tvProfile, bean.getProfile());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    // Redrawing every row clears the check from the card chosen before.
                    selected = position;
                    notifyDataSetChanged();
                }
            }, R.id.layout);
        }
    }

    /**
     * 获取vip卡信息
     */
    private void getVipInfo() {
        NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class)
                .getVipInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<VipinfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<VipinfoEntity>> result) {
                        if ("200".equals(result.getState())) {
                            // A "200" reply with no data keeps the cards and index already shown.
                            if (result.getData() == null) {
                                return;
                            }
                            List<VipinfoEntity> list = result.getData();
                            // Each load starts from the first card, so an earlier tap does not
                            // carry over.
                            selected = 0;
                            // "vvip" asks for the expert card (type "2").
                            if ("vvip".equals(type)) {
                                // Example: card types "1", "2", "2" give selected 1, the first
                                // match. With no type "2" card, selected stays 0.
                                for (int i = 0; i < list.size(); i++) {
                                    if ("2".equals(list.get(i).getType())) {
                                        selected = i;
                                        break;
                                    }
                                }
                            }
                            adapter.setData(list);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // stopLoading is also needed here, because RxJava does not call onComplete
                        // after onError.
                        stopLoading();
                        ToastUtils.showToast("网络异常", 1);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 101; any other result, such as the user backing out of the order,
        // keeps this page open.
        if (101 == requestCode && 101 == resultCode) {
            // Passes the paid result on to the screen that opened this one, then closes.
            setResult(101);
            finish();
        }
    }
}
