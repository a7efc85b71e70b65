/*
 * Shows chosen image paths as square tiles, three per row, in a RecyclerView, followed by a
 * placeholder entry that opens a multi-picture selector. Tile size is computed once the
 * RecyclerView has been measured. Selected paths are inserted before the placeholder, so it stays
 * last. Once the list reaches max entries, the placeholder is hidden. Tapping an image previews
 * all real paths, and the delete button passes its position to removeData.
 */
package com.obnoria.bogueducation.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DisplayUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.obnoria.bogueducation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<选择所要收录的图片适配器><br>
 */
public class SelectedImgAdapter extends CommonRecyclerAdapter<String> {

    private int gridWidth = 0;
    private int gridHeight = 0;
    private int totalWidth = 0;
    private int gridSpacing = 0;
    /**
     * The limit counts the placeholder, so the default of 10 allows nine images.
     */
    private int max = 10;

    public SelectedImgAdapter(Context context, RecyclerView recyclerView) {
        super(context, new ArrayList<String>(), R.layout.layout_item_selected_img);
        // The placeholder string marks the add tile; it must stay the last entry for the counting
        // and insertion below to hold.
        getData().add("占位图");

        // 动态修改itemView的宽高
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener runs before each draw until the RecyclerView reports a width. It
                // then sizes the tiles once, refreshes the list and removes itself.
                if (recyclerView.getMeasuredWidth() > 0){
                    gridSpacing = DisplayUtil.dip2px(context, gridSpacing);
                    totalWidth = recyclerView.getMeasuredWidth();
                    // Two gaps sit between three columns. A width of 900 px with no spacing gives
                    // 300 px tiles; with 30 px spacing, (900 - 60) / 3 gives 280 px.
                    gridWidth = (totalWidth - gridSpacing * 2) / 3;
                    gridHeight = gridWidth;
                    notifyDataSetChanged();
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);;
                }
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Because the placeholder is the last entry, reporting one fewer item hides it. With max
        // 10 and nine paths plus the placeholder, 9 tiles are shown.
        if (max == getData().size()) {
            return max - 1;
        } else {
            return getData().size();
        }
    }

    @Override
    public void convert(CommonRecyclerHolder holder, String item) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
        layout.getLayoutParams().width = gridWidth;
        layout.getLayoutParams().height = gridHeight;
        ImageView ivDel = (ImageView) holder.getView(R.id.btnDel);
        // The placeholder tile shows the add icon, and its delete button is hidden while it still
        // takes up space.
        if ("占位图".equals(item)) {
            holder.setImageResource(R.id.ivImg, R.drawable.select_icon);
            ivDel.setVisibility(View.INVISIBLE);
        } else {
            holder.setImageByUrl(R.id.ivImg, item);
            ivDel.setVisibility(View.VISIBLE);
        }

        holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, final int position, final Object obj) {
                switch (view.getId()) {
                    case R.id.layout:
                        if ("占位图".equals(item)) {
                            selectedImg();
                        } else {
                            // The adapter position equals the index in getUrlData() because the
                            // placeholder comes after every path.
                            perviewImg(position, getUrlData());
                        }
                        break;

                    case R.id.btnDel:
                        removeData(position);
                        break;
                    default:
                        break;
                }
            }
        }, R.id.layout, R.id.btnDel);
    }

    // 选择图片
    private void selectedImg() {
        // Only the remaining slots can be picked: with max 10 and three paths plus the
        // placeholder, the selector allows 6 more.
        SelectPicUtils.getInstance(mContext).openMultiplePictureSelector(max - getData().size(), null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                List<String> paths = new ArrayList<>();
                for (LocalMedia localMedia : result) {
                    String path = "";
                    //如果开启了压缩
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        //手动检测 Android Q
                        if (Build.VERSION.SDK_INT >= 29) {
                            path = localMedia.getAndroidQToPath();
                        } else {
                            path = localMedia.getPath();
                        }
                    }
                    paths.add(path);
                }
                // Inserting at size() - 1 puts the new paths just before the placeholder, which
                // keeps it last.
                getData().addAll(getData().size()-1, paths);
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void perviewImg(int position, List<String> data) {
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setImageList(data)
                .setEnableUpDragClose(true)
                .setEnableDragClose(true)
                .start();
    }

    public void delCache() {
        SelectPicUtils.getInstance(mContext).deleteAllCacheDirFile();
    }

    /**
     * 获取本地选择图片的路径（移除占位图的路径）
     */
    public List<String> getUrlData() {
        List<String> data = new ArrayList<>();
        data.addAll(getData());
        // remove(Object) drops only the first equal entry, which is the single placeholder.
        data.remove("占位图");
        return data;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
