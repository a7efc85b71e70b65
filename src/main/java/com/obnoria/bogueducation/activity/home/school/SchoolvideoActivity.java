/*
 * Plays one video in a StandardGSYVideoPlayer under a title bar whose back button closes the
 * screen. initVideo hides the player's own title and back controls, sets the fullscreen icons and
 * hooks up the fullscreen button. videoPlay then builds playback options from a URL made by
 * prefixing a fixed host to the "url" extra, and starts playback. The player pauses and resumes
 * with the activity, and onDestroy releases GSYVideoManager's videos and the orientation listener.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;

public class SchoolvideoActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;

    /**
     * Created in initVideo and released in onDestroy; the null check there covers a destroy that
     * happens before initVideo has run.
     */
    private OrientationUtils orientationUtils = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_video;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
    }

    @Override
    protected void initData() {

        initVideo();

        Bundle bundle = getIntent().getExtras();
        // Without extras the player is set up but nothing plays.
        if (bundle != null) {
            videoPlay("https://oss.media-host.example/"+bundle.getString("url", ""));
        }
    }

    @Override
    protected void addListener() {

    }

    private void initVideo() {
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setEnlargeImageRes(R.drawable.icon_enlarge); //全屏按钮
        videoPlayer.setShrinkImageRes(R.drawable.icon_shrink); //设置窗口大小按钮
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(SchoolvideoActivity.this, false, true);
            }
        });
    }

    private void videoPlay(String url) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // build applies these options to videoPlayer, and startPlayLogic must come after it so
        // that playback uses them.
        gsyVideoOption.setUrl(url)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .build(videoPlayer);

        videoPlayer.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos is static and acts on GSYVideoManager itself, not only on this view.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }
}
