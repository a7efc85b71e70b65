/*
 * Lists the stores that the home tab last loaded, or shows an empty note when there are none. It
 * makes no request of its own; its rows come only from HomeNewFragment's static list. Every action
 * ends in finish, so the pop-up never stays beneath a screen it opened.
 */
package com.obnoria.bogueducation.activity.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.store.StoreInfoActivity;
import com.obnoria.bogueducation.entity.StoreListEntity;
import com.obnoria.bogueducation.fragment.HomeNewFragment;
import com.obnoria.bogueducation.view.MyTagContainerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog-styled pop-up of the nearby partner stores that the home tab loaded
 * (HomeNewFragment.getStoreList()). The home tab opens it once, 10 s after its first store load,
 * unless "myapp".isClose is set; "不再提示" sets it. Screens that open it on request pass
 * isLook="1", and then that button is hidden. A row opens StoreInfoActivity{id}.
 */
public class NearbrDialogActivity extends BActivity {

    @BindView(R.id.recList)
    MyRecyclerView recList;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btnNoTip)
    TextView btnNoTip;

    private StoreListAdapter adapter = null;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or extra counts as "", so the 不再提示 button shows unless isLook is
        // exactly "1".
        String isLook = bundle == null ? "" : bundle.getString("isLook", "");
        btnNoTip.setVisibility("1".equals(isLook) ? View.GONE : View.VISIBLE);

        // A copy, so that a reload on the home tab does not change the rows under the adapter.
        List<StoreListEntity> datas = new ArrayList<>(HomeNewFragment.getStoreList());
        adapter = new StoreListAdapter(this, datas, R.layout.layout_item_store_list);
        recList.setAdapter(adapter);
        // With no stores the list is hidden and tvEmpty is shown; otherwise the reverse.
        recList.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btnClose, R.id.btnNoTip})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnNoTip:
                // commit, unlike apply, writes to storage before it returns, so the flag is stored
                // before the pop-up closes. Its result is not checked.
                SharedPreferences.Editor editor = getSharedPreferences("myapp", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isClose", true);
                editor.commit();
                finish();
                break;
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_nearby_dialog;
    }

    /**
     * 附近门店列表适配器
     */
    private class StoreListAdapter extends CommonRecyclerAdapter<StoreListEntity> {

        public StoreListAdapter(Context context, List<StoreListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final StoreListEntity bean) {
            MyTagContainerLayout myTagView = holder.getView(R.id.tag);
            // The logo path from the server is appended to Contents.APP_IMAGE_BASE_URL, so it is
            // treated as relative to that base.
            holder.setCircularImageByUrl(R.id.rivStoreHead, Contents.APP_IMAGE_BASE_URL + bean.getOrgLogo());
            holder.setText(R.id.tvStoreName, bean.getOrgName());
            // Values are shown as returned, with a unit added: distance 1.2 shows as "1.2km", and
            // score 4.5 as "4.5分".
            holder.setText(R.id.tvStoreDistance, bean.getDistance() + "km");
            holder.setText(R.id.tvScore, bean.getScore() + "分");
            // The phone number is preceded by a bar and two tab characters.
            holder.setText(R.id.tvTel, "|\t\t" + bean.getPhoneNum());
            if (!TextUtils.isEmpty(bean.getBusinessType())) {
                // Business types arrive comma-separated, so "a,b" becomes two tags. A null or
                // empty value skips setTags.
                myTagView.setTags(bean.getBusinessType().split(","));
            }
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object object) {
                    // The store id goes under "id". The pop-up finishes after starting
                    // StoreInfoActivity, so pressing back from the store returns to the screen
                    // below.
                    Bundle bd = new Bundle();
                    bd.putString("id", bean.getId());
                    mystartActivity(StoreInfoActivity.class, bd);
                    finish();
                }
            }, R.id.layout);
        }
    }
}
