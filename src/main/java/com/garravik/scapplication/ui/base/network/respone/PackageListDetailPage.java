/*
 * Response type wrapping a ResultBean that pairs a list of PackAgeBean entries with free_track
 * entries typed as AlbumDetail.AlbumListDetail.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.google.gson.annotations.SerializedName;
import com.garravik.scapplication.ui.base.network.model.PackAgeBean;

import java.util.List;

public class PackageListDetailPage extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Gson maps the JSON key "package" onto packageX. This is needed because package is a
         * reserved Java word and cannot name a field.
         */
        @SerializedName("package")
        private List<PackAgeBean> packageX;
        /**
         * Each free_track element reuses AlbumDetail.AlbumListDetail, so its data sits one level
         * down in getData().
         */
        private List<AlbumDetail.AlbumListDetail> free_track;

        public List<PackAgeBean> getPackageX() {
            return packageX;
        }

        public void setPackageX(List<PackAgeBean> packageX) {
            this.packageX = packageX;
        }

        public List<AlbumDetail.AlbumListDetail> getFree_track() {
            return free_track;
        }

        public void setFree_track(List<AlbumDetail.AlbumListDetail> free_track) {
            this.free_track = free_track;
        }

    }
}
