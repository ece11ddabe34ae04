/*
 * Checked exception whose message names the rejected raw file id.
 */
package com.garravik.scapplication.ui.listener.player.JcPlayerExceptions;

public class AudioRawInvalidException extends Exception {
    public AudioRawInvalidException(String rawId) {
        super("Not a valid raw file id: " + rawId);
    }
}
