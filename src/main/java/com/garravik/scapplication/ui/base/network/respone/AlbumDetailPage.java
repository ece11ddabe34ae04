/*
 * Response type whose result is a list of model AlbumBean objects. It also declares ResultBean,
 * which pairs an album list with a list of free AudioBean tracks.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.model.AudioBean;

import java.io.Serializable;
import java.util.List;

public class AlbumDetailPage extends BaseResponse implements Serializable{

    private List<AlbumBean> result;

    public List<AlbumBean> getResult() {
        return result;
    }

    public void setResult(List<AlbumBean> result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable. It holds two independent lists with no logic linking them,
     * and both stay null until set.
     */
    public static class ResultBean implements Serializable{
        private List<AlbumBean> album;
        private List<AudioBean> free_track;

        public List<AlbumBean> getAlbum() {
            return album;
        }

        public void setAlbum(List<AlbumBean> album) {
            this.album = album;
        }

        public List<AudioBean> getFree_track() {
            return free_track;
        }

        public void setFree_track(List<AudioBean> free_track) {
            this.free_track = free_track;
        }

    }
}
