/*
 * Plays course videos above a three-tab pager and reports each video's position back to the
 * server. The catalogue page posts the video to play over EventBus. onEventMsg drops repeats and
 * saves the previous video's position, then getVideoPlayUrl fetches an address that videoPlay
 * hands to the player. goodsId, videoId and currTime come from the start extras and must be read
 * before initCommonNavigator builds the pages that take them. playingId records the video that
 * actually started, and saveVideoCurrTime reports its position whenever another video replaces it
 * and when the screen is destroyed.
 */
package com.obnoria.bogueducation.activity.home.curriculum;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.CurriculumInterface;
import com.obnoria.bogueducation.entity.CourseVideoEntity;
import com.obnoria.bogueducation.entity.CurriculumListEntity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.fragment.curriclum.CurriculumCatalogFragment;
import com.obnoria.bogueducation.fragment.curriclum.CurriculumIntroduceFragment;
import com.obnoria.bogueducation.fragment.curriclum.CurriculumTeacherFragment;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Course page: a video player over three tabs (catalogue, introduction, teachers). Started with
 * "data", a CurriculumListEntity (goodsId, videoId, currTime). The catalogue posts 1009 with the
 * video to play; the play URL is fetched and played, the first video from currTime. Leaving a
 * video saves its position and posts 1010 so that the course history reloads.
 */
public class CurriculumDetailsActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Created in initVideo and released in onDestroy. The null check there covers a destroy that
     * happens before initVideo has run.
     */
    private OrientationUtils orientationUtils = null;
    /**
     * The pager's pages in tab order: catalogue, introduction, teachers.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Empty when the extras lack it. It is sent with every play-URL and save request.
     */
    private String goodsId = "";
    /**
     * The video asked for by the caller; the catalogue opens its group and posts it back as 1009.
     */
    private String videoId = "";
    /**
     * Where the next video starts: the caller's currTime for the first video, 0 for any video
     * chosen afterwards.
     */
    private long currTime = 0;
    /**
     * Id of the video whose play URL was loaded; empty until one plays, and then nothing is saved.
     */
    private String playingId = "";

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // The player is set up before any video can be chosen, so videoPlay only has to apply
        // options to an already prepared view.
        initVideo();
        // Registering here, before initData creates the catalogue page, makes sure the catalogue's
        // first 1009 post reaches onEventMsg. The subscription is dropped in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Fields are set only when the entity is present. Otherwise the ids stay empty and
        // currTime stays 0.
        if (bundle != null && bundle.getSerializable("data") != null) {
            CurriculumListEntity bean = (CurriculumListEntity) bundle.getSerializable("data");
            goodsId = bean.getGoodsId() == null ? "" : bean.getGoodsId();
            videoId = bean.getVideoId() == null ? "" : bean.getVideoId();
            currTime = bean.getCurrTime();
        }
        initCommonNavigator();
    }

    @Override
    protected void addListener() {

    }

    /**
     * Called by CurriculumCatalogFragment once the catalogue has loaded: the course name becomes
     * the title.
     */
    public void setInfo(CourseVideoEntity entity) {
        // A null entity or a missing goods part leaves the title as it was.
        if (entity == null || entity.getGoods() == null) {
            return;
        }
        titleBar.setTitle(entity.getGoods().getGoodsName());
    }

    private void initVideo() {
        // The player's own title and back button are hidden because the screen's title bar already
        // provides both.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setEnlargeImageRes(R.drawable.icon_enlarge); //全屏按钮
        videoPlayer.setShrinkImageRes(R.drawable.icon_shrink); //设置窗口大小按钮
        // Ties orientation handling to this activity and player. Its listener is released in
        // onDestroy.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Replaces the fullscreen button's click handling so that it always opens fullscreen from
        // this activity.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(CurriculumDetailsActivity.this, false, true);
            }
        });
    }

    private void videoPlay(String url) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The start position is the shared currTime, so it must already hold the right value when
        // this runs: the caller's value for the first video and 0 after a switch. The other
        // options come from the GSY builder: the stream is cached while it plays, touch gestures
        // are off in the small window, and fullscreen is locked to landscape with a lock button.
        gsyVideoOption.setUrl(url)
                .setSeekOnStart(currTime)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .build(videoPlayer);

        // Starts loading and playback with the options just applied to the player.
        videoPlayer.startPlayLogic();
    }

    private void initCommonNavigator() {
        // Tab titles; their order is the order of the fragments below.
        final String[] titles = {"目录", "介绍", "老师"};
        fragments.add(new CurriculumCatalogFragment(goodsId, videoId));
        fragments.add(new CurriculumIntroduceFragment());
        fragments.add(new CurriculumTeacherFragment(goodsId));
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        // All three tabs stay alive, so the introduction tab is registered before the catalogue
        // posts 1008.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                // A title click sends the pager to the same index, so titles and fragments must
                // stay in the same order.
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                // The indicator line under the selected tab uses the theme color.
                indicator.setmLineColor(ContextCompat.getColor(CurriculumDetailsActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the three titles across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator following swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        // 1009 carries the id of the video to play; 1008 is for the introduction tab.
        if (event.action == MessageEventAction.REFRESH_VIDEO) {
            // The cast relies on 1009 events always carrying a String id.
            String id = (String) event.object;
            // Empty ids and the video already playing are ignored. So when the catalogue re-posts
            // the current video, it does not restart and its position is not saved.
            if (TextUtils.isEmpty(id) || id.equals(playingId)) {
                return;
            }
            // Another video was playing: its position is saved before the new one starts at 0.
            if (!TextUtils.isEmpty(playingId)) {
                saveVideoCurrTime();
                currTime = 0;
            }
            // playingId changes only once a URL arrives. A failed fetch keeps the old id, so
            // posting the same new id again retries. Example: the caller gives currTime 30000 and
            // the first post "a" plays from 30000; a later post "b" saves a's position and plays b
            // from 0.
            getVideoPlayUrl(id);
        }
    }

    /**
     * Fetches the play URL of one video and plays it.
     */
    private void getVideoPlayUrl(final String id) {
        // The server identifies a video by both the course and the video id.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("videoId", id);
        NetWorkManager.getInstance(this).retrofit.create(CurriculumInterface.class)
                .getVideoPlayUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is registered with the activity's disposables, and the
                        // loading indicator stays up until onError or onComplete.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Any state other than "200" shows the server's message and plays nothing.
                        // stopLoading still runs later in onComplete.
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        // An empty address with state "200" is ignored and nothing plays.
                        if (!TextUtils.isEmpty(result.getData())) {
                            playingId = id;
                            videoPlay(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure playingId is left as it was, so a later post of the same id
                        // tries again.
                        ToastUtils.showToast("服务器开小差！", 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Saves the position of the playing video; on success the course history (MyCurriculunActivity)
     * is told to reload through 1010. It runs before the screen unbinds; its answer touches no view.
     */
    private void saveVideoCurrTime() {
        // The position is read from the player, so this must run before releaseAllVideos in
        // onDestroy.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("videoId", playingId);
        // Whatever the player reports as its current position is sent as a decimal string.
        map.put("currTime", "" + videoPlayer.getCurrentPositionWhenPlaying());
        NetWorkManager.getInstance(this).retrofit.create(CurriculumInterface.class)
                .saveVideoCurrTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    // Unlike the URL request, this subscription is not added to the screen's
                    // disposables, so it is not tied to the screen.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Only a "200" answer posts 1010. Failed or erroring saves are dropped
                        // without telling the user.
                        if ("200".equals(result.getState())) {
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_VIDEO_LOG));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity so the video does not keep playing in the
        // background.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // The save runs first, while videoPlayer is still bound and still holds its position. That
        // is before unregistering, before super.onDestroy and before the player release.
        if (!TextUtils.isEmpty(playingId)) {
            saveVideoCurrTime();
        }
        // Unregistered before super.onDestroy so that no 1009 event reaches a screen that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Releases the shared GSY player manager, which stops playback for every player.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_curriculum_details;
    }
}
