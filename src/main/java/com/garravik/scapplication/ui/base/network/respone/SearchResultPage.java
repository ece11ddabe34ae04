/*
 * Response type for search results whose ResultBean groups four independent lists: albums,
 * packages, meetups typed as ActivityBean, and goods. Each list stays null when not set.
 * Null-check each one separately, since one category being present says nothing about the others.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.ActivityBean;
import com.garravik.scapplication.ui.base.network.model.AlbumBean;
import com.garravik.scapplication.ui.base.network.model.GoodsBean;
import com.garravik.scapplication.ui.base.network.model.PackAgeBean;

import java.util.List;

public class SearchResultPage extends BaseResponse{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Uses the imported model AlbumBean, not AlbumDetail's nested AlbumBean, so the two album
         * types are not interchangeable here.
         */
        private List<AlbumBean> album_list;
        private List<PackAgeBean> package_list;
        private List<ActivityBean> meetup_list;
        private List<GoodsBean> good_list;

        public List<AlbumBean> getAlbum_list() {
            return album_list;
        }

        public void setAlbum_list(List<AlbumBean> album_list) {
            this.album_list = album_list;
        }

        public List<PackAgeBean> getPackage_list() {
            return package_list;
        }

        public void setPackage_list(List<PackAgeBean> package_list) {
            this.package_list = package_list;
        }

        public List<ActivityBean> getMeetup_list() {
            return meetup_list;
        }

        public void setMeetup_list(List<ActivityBean> meetup_list) {
            this.meetup_list = meetup_list;
        }

        public List<GoodsBean> getGood_list() {
            return good_list;
        }

        public void setGood_list(List<GoodsBean> good_list) {
            this.good_list = good_list;
        }
    }
}
