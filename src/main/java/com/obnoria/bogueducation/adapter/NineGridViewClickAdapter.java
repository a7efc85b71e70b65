/*
 * Replaces the nine-grid's default image tap with a full-screen preview. On each tap it collects
 * every image's thumbnail URL and records, on each ImageInfo, the size of the grid cell that shows
 * it and that cell's position below the status bar. It then opens ImagePreview at the tapped
 * index. The status bar height is read once, when the adapter is built.
 */
package com.obnoria.bogueducation.adapter;

import android.content.Context;
import android.view.View;

import cc.shinichi.library.ImagePreview;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 九宫格自定义点击事件适配器
 * </pre>
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {
    /**
     * This list is reused between taps; it is cleared at the start of each tap, so it holds only
     * the URLs from the latest tap.
     */
    private List<String> imgs = new ArrayList<>();
    private int statusHeight;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
        statusHeight = getStatusHeight(context);
    }

    /**
     * 自定义放大图片
     */
    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        imgs.clear();
        View imageView;
        for (int i = 0; i < imageInfo.size(); i++) {
            ImageInfo info = imageInfo.get(i);
            imgs.add(info.thumbnailUrl);
            // The grid has only getMaxSize() cells, so images past that limit are measured against
            // the last cell; with a max of 9, image 11 uses child 8.
            if (i < nineGridView.getMaxSize()) {
                imageView = nineGridView.getChildAt(i);
            } else {
                imageView = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
            }
            info.imageViewWidth = imageView.getWidth();
            info.imageViewHeight = imageView.getHeight();
            // 这里的坐标对应的是窗口坐标
            int[] points = new int[2];
            imageView.getLocationInWindow(points);
            // 这里需要和沉浸式状态栏高度做个差值
            info.imageViewX = points[0];
            // Window coordinates include the status bar, so its height is subtracted; if the
            // lookup returned -1, y ends up one pixel larger than the window value.
            info.imageViewY = points[1] - statusHeight;
        }

        ImagePreview.getInstance()
                // 上下文，必须是activity
                .setContext(context)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                // 允许上下拖动关闭
                .setEnableUpDragClose(true)
                .setEnableDragClose(true)
                // 设置图片地址列表
                .setImageList(imgs)
                .start();
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusHeight(Context context){
        // -1 is returned when any step of the reflective lookup throws, since the catch only
        // prints the stack trace.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }


}
