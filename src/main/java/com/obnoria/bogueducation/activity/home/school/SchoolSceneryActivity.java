/*
 * Shows a school's scenery: a video thumbnail and a grid of images for the SchoolInfoEntity passed
 * in the intent extras under "data". initData fills the grid from the comma-separated image paths,
 * uses the first image as the thumbnail, and stores the video address. It hides the video frame
 * when there is no video address. Tapping a grid cell opens a full-screen preview starting at that
 * cell. Tapping the thumbnail opens SchoolvideoActivity with the video address, or shows a toast
 * when there is none.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.common.myapplibrary.view.MyGridView;
import com.itheima.roundedimageview.RoundedImageView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.SchoolInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学校风景
 */
public class SchoolSceneryActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivVideo)
    RoundedImageView ivVideo;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.layoutVideo)
    FrameLayout layoutVideo;

    String[] imgs = {"http://img3.imgtn.bdimg.com/it/u=3839897082,1661002225&fm=26&gp=0.jpg",
            "http://img3.imgtn.bdimg.com/it/u=3925382753,2241916670&fm=26&gp=0.jpg",
            "http://news.cri.cn/mmsource/images/2005/08/02/pa050802101.jpg"};

    private List<String> datas = new ArrayList<>();

    /**
     * The video address from the entity. It stays "" when there are no extras, so a thumbnail tap
     * then only shows the toast.
     */
    private String url = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_schoolscenery;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // Sizes the thumbnail with the same ViewHeightUtil arguments that convert uses for each
        // grid cell.
        ViewHeightUtil.setViewSize(this, ivVideo, 40, 2, 160, 110);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the extras are read, so the grid has an adapter even when
        // no entity arrives.
        ImglistAdapter imglistAdapter = new ImglistAdapter(this, datas, R.layout.layout_item_school_img);
        gridView.setAdapter(imglistAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SchoolInfoEntity data = (SchoolInfoEntity) bundle.getSerializable("data");
            // The thumbnail is first loaded from the entity's video image, appended to the file
            // base URL.
            ImageLoadUtils.showImageView(this, "https://files.example/" + data.getVideoImg(), ivVideo);
            String images = data.getImages();
            if (!TextUtils.isEmpty(images)) {
                // For example, "a.jpg,b.jpg" gives two grid cells, and the thumbnail is then
                // replaced by a.jpg.
                String[] split = images.split(",");
                imglistAdapter.setData(Arrays.asList(split));
                ImageLoadUtils.showImageView(this, "https://files.example/" + split[0], ivVideo);
            }
            url = data.getVideo();
            // The video frame is hidden whenever the entity has no video address.
            layoutVideo.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void addListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the full-URL list on each click by prefixing the base to each entry of
                // datas. The clicked position becomes the start index, so the list order must
                // match the grid order.
                List<String> planList = new ArrayList<>();
                for (String s : datas) {
                    planList.add("https://files.example/" + s);
                }
                ImagePreview
                        .getInstance()
                        // 上下文
                        .setContext(SchoolSceneryActivity.this)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setImageList(planList)
                        // 是否显示上拉关闭
                        .setEnableUpDragClose(true)
                        // 是否显示下拉关闭
                        .setEnableDragClose(true)
                        // 最后开启
                        .start();
            }
        });
    }


    @OnClick({R.id.btn_title_left, R.id.ivVideo})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left://返回
                finish();
                break;
            case R.id.ivVideo://视频
                // With no video address, a toast replaces the navigation.
                if(TextUtils.isEmpty(url)){
                    ToastUtils.showToast("暂无视频数据",100);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // The video screen receives the address under the "url" key.
                mystartActivity(SchoolvideoActivity.class, bundle);
                break;
        }
    }


    private class ImglistAdapter extends CommonAdapter<String> {

        public ImglistAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String s) {
            // Each cell loads the base URL plus its path and is sized like the thumbnail.
            holder.setImageByUrl(R.id.image, "https://files.example/" + s);
            ViewHeightUtil.setViewHeight(SchoolSceneryActivity.this, holder.getView(R.id.image), 40, 2, 160, 110);
        }
    }
}
