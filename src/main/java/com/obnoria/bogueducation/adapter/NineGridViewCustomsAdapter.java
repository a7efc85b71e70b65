/*
 * Lets a nine-grid image tap also open a detail screen. After the base adapter handles the tap,
 * the type string picks the target: "zx" opens InformationDetailsActivity and "squ" opens
 * PostDetailsActivity. Either one gets the stored data object as the serializable extra "data".
 * Any other type keeps only the base behaviour.
 */
package com.obnoria.bogueducation.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.obnoria.bogueducation.activity.community.PostDetailsActivity;
import com.obnoria.bogueducation.activity.home.information.InformationDetailsActivity;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 点击图片时可选是否走九宫格的信息点击事件
 * </pre>
 */
public class NineGridViewCustomsAdapter extends NineGridViewAdapter {

    private String type = "";
    private Object data = null;

    public NineGridViewCustomsAdapter(Context context, List<ImageInfo> imageInfo, String type,
                                      Object data) {
        super(context, imageInfo);
        this.type = type;
        this.data = data;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // The base click handling runs first, before any detail screen is started.
        super.onImageItemClick(context, nineGridView, index, imageInfo);
        if ("zx".equals(type)) {
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The cast throws if data is non-null and not Serializable; a null data value passes
            // the cast.
            bundle.putSerializable("data", (Serializable) data);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("squ".equals(type)) {
            Intent intent = new Intent(context, PostDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
