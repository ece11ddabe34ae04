/*
 * Handles notification button broadcasts for the shared JcAudioPlayer instance, choosing the
 * command from the ACTION string extra. PLAY and PAUSE change playback and then refresh the
 * notification. NEXT and PREVIOUS move through the playlist and fall back to resuming the current
 * audio when the move throws.
 */
package com.garravik.scapplication.ui.listener.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garravik.scapplication.ui.listener.player.JcPlayerExceptions.AudioListNullPointerException;

public class JcPlayerNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JcAudioPlayer jcAudioPlayer = JcAudioPlayer.getInstance();
        // Starts empty so that an intent without ACTION matches no case and does nothing.
        String action = "";
        if (intent.hasExtra("ACTION")) {
            action = intent.getStringExtra("ACTION");
        }
        switch (action) {
            case "PLAY":
                try {
                    jcAudioPlayer.continueAudio();
                    jcAudioPlayer.updateNotification();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "PAUSE":
                if (jcAudioPlayer != null) {
                    try {
                        jcAudioPlayer.pauseAudio();
                        jcAudioPlayer.updateNotification();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "NEXT":
                try {
                    // Only AudioListNullPointerException triggers the fallback here; other
                    // exceptions from nextAudio propagate out of onReceive.
                    jcAudioPlayer.nextAudio();
                } catch (AudioListNullPointerException e) {
                    // No next track: keep playing the current one
                    try {
                        jcAudioPlayer.continueAudio();
                    } catch (AudioListNullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case "PREVIOUS":
                // Unlike NEXT, any exception from previousAudio falls back to resuming the current
                // audio.
                try {
                    jcAudioPlayer.previousAudio();
                } catch (Exception e) {

                    // No previous track: keep playing the current one
                    try {
                        jcAudioPlayer.continueAudio();
                    } catch (AudioListNullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
    }
}
