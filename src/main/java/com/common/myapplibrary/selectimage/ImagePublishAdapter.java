/*
 * Backs a grid of images chosen for publishing: each selected LocalMedia becomes a thumbnail cell
 * with a delete button, and a trailing "add" cell appears while fewer than max_size images are
 * held. Tapping the add cell opens SelectPicUtils' multi-picker, limited to the remaining slots,
 * and the picked items are appended through addData. Deleting a cell removes it from paths. If its
 * path contains "http", that path is also kept in delPaths. Callers read the current list through
 * getDatas and the removed remote paths through getDelPaths.
 */
package com.common.myapplibrary.selectimage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.myapplibrary.R;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Upper bound on selected images; also used to size the picker request.
     */
    private int max_size;
    private List<LocalMedia> paths = new ArrayList<>();
    /**
     * Only removed paths that contain "http" are collected here; removed local paths are simply
     * dropped.
     */
    private List<String> delPaths = new ArrayList<>();

    public ImagePublishAdapter(Context context, int max) {
        this.mContext = context;
        this.max_size = max;

    }

    public void addData(List<LocalMedia> paths) {
        this.paths.addAll(paths);
        notifyDataSetChanged();

    }

    public List<LocalMedia> getDatas() {
        return paths;
    }

    @Override
    public int getCount() {
        if (paths == null) {

            return 1;
        }
        // At capacity, no add cell is shown. Below it, one extra cell follows the images: 2 images
        // with max_size 9 give 3 cells, the last being the add cell.
        if (paths.size() == max_size) {

            return max_size;
        }
        
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (paths != null && paths.size() == max_size) {

            return paths.get(position);
        }
        if (paths != null && position - 1 >= 0 && position <= paths.size()) {

            return paths.get(position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = View.inflate(mContext, R.layout.item_publish, null);

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);

        ImageView item_grid_image = (ImageView) view.findViewById(R.id.item_grid_image);

        ImageView btn_del = (ImageView) view.findViewById(R.id.btn_del);

        // True only at index paths.size(), the extra cell that getCount adds when below capacity.
        if (isShowAddItem(position)) {
            // 末尾为添加图片按钮
            btn_del.setVisibility(View.GONE);

            item_grid_image.setImageResource(R.drawable.icon_addpic_unfocused);

        } else {

            btn_del.setVisibility(View.VISIBLE);
            String path;
            // The compressed file is preferred whenever the media reports compression; otherwise
            // the original path is shown.
            if (paths.get(position).isCompressed()) {
                path = paths.get(position).getCompressPath();

            } else {
                path = paths.get(position).getPath();
            }

            if (path.contains("http")) {
                ImageLoadUtils.showImageView(mContext, R.drawable.ic_stub, path, item_grid_image);

            } else {
                ImageLoadUtils.showImageView(mContext, R.drawable.ic_stub, "file://" + path, item_grid_image);

            }
            ViewHeightUtil.setViewSize(mContext, layout, 50, 3, 100, 100);

        }
        // The add cell also gets this listener, but its delete button is hidden, so only image
        // cells can trigger it.
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String path;
                if (paths.get(position).isCompressed()) {
                    path = paths.get(position).getCompressPath();

                } else {
                    path = paths.get(position).getPath();
                }

                if (path.contains("http")) {
                    delPaths.add(path);

                }

                // Removal uses the position captured for this view; notifyDataSetChanged rebuilds
                // the cells so the remaining items get new positions.
                paths.remove(position);
                notifyDataSetChanged();


            }
        });

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the add cell opens the picker. Tapping an image cell does nothing here.
                if (paths.size() == 0 || position == paths.size()) {

                    // Requests just the free slots: max_size 9 with 4 chosen allows 5 more. Null
                    // means no images are preselected in the picker.
                    SelectPicUtils.getInstance(mContext).openMultiplePictureSelector(max_size - paths.size(), null, new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(List<LocalMedia> result) {

                            addData(result);

                        }

                        @Override
                        public void onCancel() {
                        }
                    });


                }

            }
        });

        return view;
    }

    private boolean isShowAddItem(int position) {
        // Treats a null list as empty so the add cell sits at index 0.
        int size = paths == null ? 0 : paths.size();
        return position == size;
    }


    public List<String> getDelPaths() {
        return delPaths;
    }
}
