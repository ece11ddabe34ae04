/*
 * Unchecked exception whose message includes the URL that failed validation.
 */
package com.garravik.scapplication.ui.listener.player.JcPlayerExceptions;

public class AudioUrlInvalidException extends IllegalStateException {
    public AudioUrlInvalidException(String url) {
        super("The url does not appear valid: " + url);
    }
}
