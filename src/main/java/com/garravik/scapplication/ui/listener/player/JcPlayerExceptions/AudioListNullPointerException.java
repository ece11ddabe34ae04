/*
 * Thrown with a fixed message when the playlist is empty or null.
 */
package com.garravik.scapplication.ui.listener.player.JcPlayerExceptions;

public class AudioListNullPointerException extends NullPointerException {
    public AudioListNullPointerException() {
        super("The playlist is empty or null");
    }
}
