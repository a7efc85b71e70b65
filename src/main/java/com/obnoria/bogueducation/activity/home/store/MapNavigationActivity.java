/*
 * Fills four text views from the store passed in the extras and, on the button, builds a geo: URI
 * for ACTION_VIEW. initData closes the screen early when no store arrived, so hasPosition and
 * navigation can rely on a non-null bean. The URI uses the coordinates when both are present and
 * otherwise the address. It is started only when some installed app can handle it.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.StoreListEntity;

/**
 * Where a store is, as text (name, address, distance, position), with a button that hands the
 * route to a map app on the phone through a geo: intent. Started by StoreInfoActivity with "data",
 * the loaded StoreListEntity; without it the screen closes.
 */
public class MapNavigationActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.btnNavigation)
    Button btnNavigation;

    /**
     * Set once in initData; it stays null only on the path that finishes the screen.
     */
    private StoreListEntity bean = null;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bean = (StoreListEntity) bundle.getSerializable("data");
        }
        // StoreInfoActivity passes null when tapped before its details have loaded.
        if (bean == null) {
            ToastUtils.showToast("门店信息加载中，请稍后再试", 100);
            finish();
            return;
        }
        tvStoreName.setText(bean.getOrgName());
        tvAddress.setText(bean.getOrgAddress());
        // Example: distance "1.5" shows as 距您, a tab, then 1.5km; an empty distance leaves the
        // view blank.
        tvDistance.setText(TextUtils.isEmpty(bean.getDistance()) ? "" : "距您\t" + bean.getDistance() + "km");
        if (hasPosition()) {
            tvPosition.setText("纬度 " + bean.getLatitude() + "，经度 " + bean.getLongitude());
        } else {
            tvPosition.setText("暂无门店坐标");
        }
    }

    @Override
    protected void addListener() {

    }

    /**
     * Both coordinates must be non-empty strings; their numeric values are not checked.
     */
    private boolean hasPosition() {
        return !TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean.getLongitude());
    }

    @OnClick({R.id.btn_title_left, R.id.btnNavigation})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnNavigation:
                navigation();
                break;
        }
    }

    /**
     * Opens a map app at the store: by its position when known, else by its address.
     */
    private void navigation() {
        String name = bean.getOrgName() == null ? "" : bean.getOrgName();
        Uri uri;
        if (hasPosition()) {
            String point = bean.getLatitude() + "," + bean.getLongitude();
            // Example: latitude "30.5", longitude "114.3" and name X give
            // geo:30.5,114.3?q=30.5,114.3(X) with X percent-encoded; this centres the map on the
            // point and labels it with the store name.
            uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(name) + ")");
        } else if (!TextUtils.isEmpty(bean.getOrgAddress())) {
            // geo:0,0 with a q query asks the map app to search for the address text instead of a
            // point.
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(bean.getOrgAddress()));
        } else {
            ToastUtils.showToast("暂无门店位置", 100);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without a matching app, startActivity would throw ActivityNotFoundException, so a toast
        // is shown instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToast("未找到可用的地图应用", 100);
            return;
        }
        startActivity(intent);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_store_navigation;
    }
}
