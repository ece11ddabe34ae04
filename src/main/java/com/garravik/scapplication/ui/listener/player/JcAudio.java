package com.garravik.scapplication.ui.listener.player;

import java.io.Serializable;

/**
 * One playlist entry: a title and the path the player opens, with where that path comes from.
 */
public class JcAudio implements Serializable {
    private String title;
    private String path;
    private Origin origin;

    public JcAudio(String title, String path, Origin origin) {
        this.title = title;
        this.path = path;
        this.origin = origin;
    }

    /**
     * Without a title the URL's last path segment is the title, e.g. "a.mp3" for
     * "http://host/x/a.mp3".
     */
    public static JcAudio createFromURL(String url) {
        return new JcAudio(url.substring(url.lastIndexOf('/') + 1), url, Origin.URL);
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url, Origin.URL);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
