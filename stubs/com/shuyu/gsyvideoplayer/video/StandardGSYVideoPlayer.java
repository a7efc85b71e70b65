// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here: only the members the app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Player view without a decoder: a black frame with a back button and title at the top, a start
 * button in the middle and a fullscreen button at the bottom right. Starting keeps the URL and the
 * position and shows the playing state; no picture or sound is produced.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;

    private TextView titleTextView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private TextView startButton;

    private String url;
    private int state = STATE_NORMAL;
    // Position in ms; it stays where it is, as nothing is decoded.
    private long position;
    // Where the next start begins, in ms.
    private long seekOnStart;
    private int enlargeRes;
    private int shrinkRes;
    // The copy shown over the window while in window fullscreen.
    private StandardGSYVideoPlayer fullPlayer;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        backButton = new ImageView(context);
        top.addView(backButton, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(pad, 0, 0, 0);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(24);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    onVideoPause();
                } else if (state == STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        LayoutParams fullParams = new LayoutParams(pad * 3, pad * 3, Gravity.BOTTOM | Gravity.END);
        fullParams.setMargins(pad, pad, pad, pad);
        addView(fullscreenButton, fullParams);
        showState();
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Image of the fullscreen button while not in fullscreen. */
    public void setEnlargeImageRes(int res) {
        enlargeRes = res;
        if (res != 0) fullscreenButton.setImageResource(res);
    }

    /** Image of the fullscreen button while in fullscreen. */
    public void setShrinkImageRes(int res) {
        shrinkRes = res;
    }

    /** Keeps the URL (and the title, when one is given); the cache flag has no effect here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.position = 0;
        this.state = STATE_NORMAL;
        if (title != null) titleTextView.setText(title);
        showState();
        return true;
    }

    /** Where the next start begins, in ms. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /** The position in ms: where playing started, as nothing advances it. */
    public long getCurrentPositionWhenPlaying() {
        return position;
    }

    /** "Plays" the URL: nothing is decoded, the player only enters the playing state. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) return;
        if (state == STATE_NORMAL) position = seekOnStart;
        state = STATE_PLAYING;
        GSYVideoManager.register(this);
        showState();
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSE;
            showState();
        }
    }

    public void onVideoResume() {
        if (state == STATE_PAUSE) {
            state = STATE_PLAYING;
            showState();
        }
    }

    /** Back to the stopped state at position 0 (GSYVideoManager.releaseAllVideos). */
    public void release() {
        state = STATE_NORMAL;
        position = 0;
        showState();
        if (fullPlayer != null) fullPlayer.release();
    }

    /**
     * Shows a copy of this player over the whole window, with the same URL, position and state.
     * Its fullscreen button (shrink image) closes it and hands the position back. When statusBar
     * is true the status bar is hidden while in fullscreen.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, final boolean statusBar) {
        // actionBar is ignored in this stub, unlike the library, which hides the action bar when
        // it is true.
        final Activity activity = findActivity(context);
        if (activity == null || fullPlayer != null) return fullPlayer;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.url = url;
        full.position = position;
        full.state = state;
        full.titleTextView.setText(titleTextView.getText());
        full.titleTextView.setVisibility(titleTextView.getVisibility());
        full.backButton.setVisibility(backButton.getVisibility());
        if (shrinkRes != 0) full.fullscreenButton.setImageResource(shrinkRes);
        full.showState();
        if (state == STATE_PLAYING) GSYVideoManager.register(full);
        full.fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from fullscreen: this player takes over where the copy is.
                position = full.position;
                state = full.state;
                full.state = STATE_NORMAL;
                content.removeView(full);
                fullPlayer = null;
                if (statusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                showState();
            }
        });
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullPlayer = full;
        return full;
    }

    private void showState() {
        // ▶ to start or resume, ❚❚ to pause.
        startButton.setText(state == STATE_PLAYING ? "\u275A\u275A" : "\u25B6");
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
