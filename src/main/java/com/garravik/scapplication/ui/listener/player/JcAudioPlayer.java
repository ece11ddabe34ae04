package com.garravik.scapplication.ui.listener.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garravik.scapplication.R;
import com.garravik.scapplication.ui.listener.player.JcPlayerExceptions.AudioListNullPointerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's single audio player: a playlist played through one MediaPlayer. The player screens
 * and the notification's buttons (JcPlayerNotificationReceiver) drive the same instance.
 */
public class JcAudioPlayer {
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "player";
    private static JcAudioPlayer instance;

    private final List<JcAudio> playlist = new ArrayList<>();
    private int position;
    private MediaPlayer mediaPlayer;
    /**
     * True once the current track is prepared, false while it loads or after an error.
     */
    private boolean prepared;
    private Context context;

    public static JcAudioPlayer getInstance() {
        if (instance == null) {
            instance = new JcAudioPlayer();
        }
        return instance;
    }

    /**
     * Replaces the playlist with a copy of audios and starts its first entry.
     */
    public void initPlaylist(Context context, List<JcAudio> audios) {
        this.context = context.getApplicationContext();
        playlist.clear();
        playlist.addAll(audios);
        playAudio(playlist.get(0));
    }

    public List<JcAudio> getPlaylist() {
        return playlist;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * Loads the entry and starts it as soon as it is prepared.
     */
    public void playAudio(JcAudio jcAudio) {
        position = playlist.indexOf(jcAudio);
        prepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mp.start();
                    updateNotification();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The next continueAudio loads the track again.
                    prepared = false;
                    return true;
                }
            });
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(jcAudio.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the current entry, loading it again if it is not prepared.
     */
    public void continueAudio() {
        if (playlist.isEmpty()) {
            throw new AudioListNullPointerException();
        }
        if (!prepared) {
            playAudio(playlist.get(position));
        } else if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pauseAudio() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Throws AudioListNullPointerException when there is no next entry.
     */
    public void nextAudio() {
        if (position + 1 >= playlist.size()) {
            throw new AudioListNullPointerException();
        }
        playAudio(playlist.get(position + 1));
    }

    /**
     * Throws AudioListNullPointerException when there is no previous entry.
     */
    public void previousAudio() {
        if (position < 1) {
            throw new AudioListNullPointerException();
        }
        playAudio(playlist.get(position - 1));
    }

    /**
     * Duration of the current entry in ms, 0 until it is prepared.
     */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Shows the current entry with previous, play or pause, and next buttons. Does nothing before
     * a playlist was set.
     */
    public void updateNotification() {
        if (context == null || playlist.isEmpty()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "播放", NotificationManager.IMPORTANCE_LOW));
        }
        boolean playing = isPlaying();
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(playlist.get(position).getTitle())
                .addAction(0, "上一首", actionIntent("PREVIOUS", 0))
                .addAction(0, playing ? "暂停" : "播放", actionIntent(playing ? "PAUSE" : "PLAY", 1))
                .addAction(0, "下一首", actionIntent("NEXT", 2))
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    private PendingIntent actionIntent(String action, int requestCode) {
        Intent intent = new Intent(context, JcPlayerNotificationReceiver.class);
        intent.putExtra("ACTION", action);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
