/*
 * Drives the shared JcAudioPlayer from the on-screen buttons and seek bar and mirrors its state
 * back. Subclasses call initPlaylist to start a list; from then on the static jcAudioPlayer is
 * non-null and the controls and showProgress reach it, while before that they do nothing. While
 * the activity is resumed, progressRunnable reposts itself every second to refresh the seek bar,
 * both time labels and the play/pause swap. The sleep timer lives in static fields, so it outlives
 * the screen that set it, and another screen can replace or cancel it.
 */
package com.garravik.scapplication.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.BroadcastReceiver.MusicBroadCastReceiver;
import com.garravik.scapplication.ui.base.BaseActivity;
import com.garravik.scapplication.ui.listener.player.JcAudio;
import com.garravik.scapplication.ui.listener.player.JcAudioPlayer;
import com.garravik.scapplication.ui.listener.player.JcPlayerExceptions.AudioListNullPointerException;
import com.velnonex.view.NormalTitleBar;

import java.util.List;

/**
 * Base of the player screens: the shared player, its controls in activity_audiopalyer and the
 * sleep timer.
 */
public abstract class PlayerActivity extends BaseActivity {

    /**
     * Created by the first initPlaylist and kept while the app lives; null until then.
     */
    public static JcAudioPlayer jcAudioPlayer;
    /**
     * The pending sleep timer, shared so that any player screen can cancel it.
     */
    private static Handler timeoutHandler;
    /**
     * Non-null only while a timer is pending; cancleTimeout relies on that to know whether
     * timeoutHandler holds a callback.
     */
    private static Runnable timeoutRunnable;

    @BindView(R.id.title_bar)
    NormalTitleBar title_bar;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * These are looked up with findViewById in initView rather than bound, so they are null until
     * initView runs.
     */
    TextView txtDuration;
    TextView txtCurrentDuration;
    ImageView btnPlay;
    ImageView btnPause;
    ImageView btnNext;
    ImageView btnPrev;
    SeekBar seekBar;

    Activity mActivity;
    List<JcAudio> jcAudios;
    long tackId;
    /**
     * Where the current track is downloaded to.
     */
    String path;

    /**
     * Uses the main looper so that showProgress touches views on the UI thread.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            showProgress();
            // Reposts itself, which makes a one-second refresh loop that runs until onPause
            // removes it.
            progressHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int initLayoutView() {
        return R.layout.activity_audiopalyer;
    }

    @Override
    protected void initView() {
        txtCurrentDuration = (TextView) findViewById(R.id.txt_current_duration);
        txtDuration = (TextView) findViewById(R.id.txt_total_duration);
        btnPlay = (ImageView) findViewById(R.id.btn_play);
        btnPause = (ImageView) findViewById(R.id.btn_pause);
        btnNext = (ImageView) findViewById(R.id.btn_next);
        btnPrev = (ImageView) findViewById(R.id.btn_prev);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueAudio();
                // Refreshing right away updates the buttons and labels without waiting for the
                // next tick.
                showProgress();
            }
        });
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
                showProgress();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jcAudioPlayer != null) {
                    try {
                        // nextAudio throws AudioListNullPointerException at the end of the
                        // playlist, and previousAudio throws it at the start; both are caught, so
                        // a tap there only logs.
                        jcAudioPlayer.nextAudio();
                    } catch (AudioListNullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jcAudioPlayer != null) {
                    try {
                        jcAudioPlayer.previousAudio();
                    } catch (AudioListNullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek: the setProgress calls in showProgress also fire this
                // listener, with fromUser false, and must not seek back.
                if (fromUser && jcAudioPlayer != null) {
                    jcAudioPlayer.seekTo(progress);
                    // Updates the label at once instead of waiting up to a second for the next
                    // refresh.
                    txtCurrentDuration.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Hook run when the current track's details have arrived.
     */
    void initTrackShow() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the refresh loop immediately. onPause removes it, so no ticks run while the
        // screen is hidden.
        progressHandler.post(progressRunnable);
    }

    @Override
    protected void onPause() {
        progressHandler.removeCallbacks(progressRunnable);
        super.onPause();
    }

    /**
     * Makes the playlist the shared player's and starts its first track.
     */
    public void initPlaylist(List<JcAudio> playlist) {
        // getInstance keeps one player, so a later screen's playlist replaces an earlier one's.
        jcAudioPlayer = JcAudioPlayer.getInstance();
        jcAudioPlayer.initPlaylist(this, playlist);
    }

    public void continueAudio() {
        if (jcAudioPlayer != null) {
            jcAudioPlayer.continueAudio();
            jcAudioPlayer.updateNotification();
        }
    }

    public void pause() {
        if (jcAudioPlayer != null) {
            jcAudioPlayer.pauseAudio();
            jcAudioPlayer.updateNotification();
        }
    }

    /**
     * Sleep timer: after the given minutes a "stopPlay" broadcast reaches MusicBroadCastReceiver,
     * which pauses the player. Replaces a timer already set.
     */
    public void timeoutMusic(int minutes) {
        // Cancelling first keeps at most one timer pending.
        cancleTimeout();
        // Using the application context keeps the runnable from holding this activity after it
        // closes.
        final Context context = getApplicationContext();
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Clearing this before the broadcast means a later cancleTimeout finds nothing to
                // remove.
                timeoutRunnable = null;
                Intent intent = new Intent(context, MusicBroadCastReceiver.class);
                intent.setAction("stopPlay");
                context.sendBroadcast(intent);
            }
        };
        // Converts minutes to ms with long arithmetic; for example, 30 gives 1,800,000 ms.
        timeoutHandler.postDelayed(timeoutRunnable, minutes * 60 * 1000L);
    }

    public void cancleTimeout() {
        if (timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
    }

    /**
     * Shows the player's position and duration, and play or pause depending on its state.
     */
    private void showProgress() {
        if (jcAudioPlayer == null) {
            return;
        }
        int duration = jcAudioPlayer.getDuration();
        int current = jcAudioPlayer.getCurrentPosition();
        // The player returns 0 for both values until the track is prepared, so the bar shows empty
        // while it loads.
        seekBar.setMax(duration);
        seekBar.setProgress(current);
        txtDuration.setText(formatTime(duration));
        txtCurrentDuration.setText(formatTime(current));
        boolean playing = jcAudioPlayer.isPlaying();
        btnPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        btnPause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /**
     * 65000 ms gives "01:05".
     */
    private static String formatTime(int ms) {
        // Minutes are not wrapped at 60, so 3,725,000 ms gives "62:05".
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
