/*
 * Holds a title and a selected flag, which starts false; the two setters are the only way to
 * change them.
 */
package com.garravik.scapplication.ui.base.network.model;

public class DownloadBean {

    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
