/*
 * Receives broadcasts and, only when the action is "stopPlay", pauses playback through the shared
 * AudioPlayerActivity instance; any other action is ignored.
 */
package com.garravik.scapplication.ui.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garravik.scapplication.ui.listener.AudioPlayerActivity;

public class MusicBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("stopPlay")) {
            AudioPlayerActivity.getInstance().pause();
        }
    }
}
