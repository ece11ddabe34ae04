/*
 * Wraps a single path string, which stays null until setPath is called.
 */
package com.garravik.scapplication.ui.base.network.model;

public class PhotoMode {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
