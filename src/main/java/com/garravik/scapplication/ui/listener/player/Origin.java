/*
 * The four kinds of source an audio item's origin can name.
 */
package com.garravik.scapplication.ui.listener.player;

public enum Origin {
    URL, RAW, ASSETS, FILE_PATH
}
