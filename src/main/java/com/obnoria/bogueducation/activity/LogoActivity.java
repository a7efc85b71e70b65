/*
 * Launch splash screen. One second after initData it shows a skip countdown and the advertising
 * image whose URL was saved in the "appini" preferences. Each launch also requests the
 * "advertising_page" code and stores the full image URL, which is used next time, or this time if
 * it arrives within that second. When the three-second countdown ends, MainActivity opens. Tapping
 * the ad opens MainActivity with VipInformationActivity on top, and onClick opens MainActivity at
 * once.
 */
package com.obnoria.bogueducation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.entity.SystemInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 引导启动页
 */
public class LogoActivity extends BActivity {

    private static final String NAME = "appini";
    ImageView start_logo;
    RelativeLayout layout_banner;
    ImageView welcome_ad;
    TextView btn_skip;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    /**
     * Set once the screen is leaving by another path than the countdown; onFinish checks it so
     * that MainActivity is not started a second time.
     */
    private boolean isColse = false;

    /**
     * Countdown length in milliseconds; ticks come every 1000 ms.
     */
    private static int TIME = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 已有任务被带到前台时，在super.onCreate之前结束该activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // super.onCreate is still called before returning because Android requires every
            // onCreate to call it. isColse is set so that a countdown finish cannot also open
            // MainActivity.
            isColse = true;
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_logo;
    }

    @Override
    protected void initView() {
        setImmerseLayout(true);
        welcome_ad = (ImageView) findViewById(R.id.welcome_ad);
        start_logo = (ImageView) findViewById(R.id.start_logo);
        layout_banner = (RelativeLayout) findViewById(R.id.layout_banner);
        btn_skip = (TextView) findViewById(R.id.btn_skip);
        start_logo.setBackgroundResource(R.drawable.start_logo);
    }

    @Override
    protected void initData() {
        shared =   getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = shared.edit();
        // lancherActivity runs one second later and returns early if the activity is finishing or
        // destroyed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lancherActivity();
            }
        }, 1 * 1000);
        getSystemCode("advertising_page");
    }

    @Override
    protected void addListener() {
        // Skips wiring the click when onCreate has already called finish().
        if (isFinishing() || isDestroyed()) {
            return;
        }
        welcome_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer and setting isColse keep onFinish from opening a second
                // MainActivity. VipInformationActivity is started last so it sits above
                // MainActivity, and going back from it lands on the main screen.
                isColse = true;
                countDownTimer.cancel();
                Intent intent = new Intent(LogoActivity.this, MainActivity.class);
                startActivity(intent);
                Intent intents = new Intent(LogoActivity.this, VipInformationActivity.class);
                startActivity(intents);
                finish();
            }
        });
    }

    CountDownTimer countDownTimer = new CountDownTimer(TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so adding one shows the seconds still running: 2990 ms
            // left gives 2 + 1 = 3, and 990 ms gives 0 + 1 = 1.
            long tookSec = ((millisUntilFinished)/1000)+1;
            btn_skip.setText(tookSec+"s跳过");
        }

        @Override
        public void onFinish() {
            if(isColse){
                return;
            }
            Intent intent = new Intent(LogoActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private void lancherActivity() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        String url = shared.getString("img", "");
        // The timer starts whether or not a URL is saved; with none stored, the ad view is made
        // visible without anything loaded into it.
        countDownTimer.start();
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtils.showImageView(LogoActivity.this,0,0,url,welcome_ad);
        }
        btn_skip.setVisibility(View.VISIBLE);
        welcome_ad.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.logo_ani_enter);
        welcome_ad.setAnimation(animation);

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from starting MainActivity after this screen is gone,
        // such as when the user backs out mid-countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void onClick(View v) {
        isColse = true;
        startActivity(new Intent(LogoActivity.this, MainActivity.class));
        countDownTimer.cancel();
        finish();
    }

    /**
     * 得到地址,获取图片
     *
     * @param type
     */
    private void getSystemCode(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("codeKey", type);
        NetWorkManager.getInstance(this).retrofit.create(CommonInterface.class).getSystemInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemInfoEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<SystemInfoEntity> entity) {
                        // A URL is saved only when the state is "200" and data is present; errors
                        // and other states leave the previous value in place.
                        if ("200".equals(entity.getState())) {
                            if (entity.getData() != null) {
                                String codeValue = entity.getData().getCodeValue();
                                SharedPreferences.Editor editor = shared.edit();
                                // codeValue is appended to APP_IMAGE_BASE_URL to form the full
                                // URL, and commit() writes it synchronously on the main thread.
                                editor.putString("img", Contents.APP_IMAGE_BASE_URL + codeValue);
                                editor.commit();
                            }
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
}
