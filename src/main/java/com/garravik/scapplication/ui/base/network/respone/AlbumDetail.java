/*
 * Models an album detail as plain data: an AlbumBean header plus a list of AudioBean entries. It
 * declares its own nested AlbumBean, whose DataBean holds the same fifteen fields as the model
 * package's AlbumBean.DataBean. It also declares AlbumListDetail, whose DataBeanX describes one
 * listed entry with a name, description, url, sale time, states and tag ids. The nested AlbumBean
 * and the model AlbumBean are distinct types that cannot be assigned to each other, so converting
 * between them means copying fields. All these classes are Serializable, and their accessors only
 * read or write fields.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.AudioBean;

import java.io.Serializable;
import java.util.List;

public class AlbumDetail implements Serializable {

    /**
     * Refers to the nested AlbumDetail.AlbumBean declared below, which is what the simple name
     * resolves to in this file since the model AlbumBean is not imported.
     */
    private AlbumBean album;
    /**
     * Serializing an AlbumDetail also serializes this list and each AudioBean in it. The runtime
     * elements must therefore be serializable, or writing fails with NotSerializableException.
     */
    private List<AudioBean> list;

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public List<AudioBean> getList() {
        return list;
    }

    public void setList(List<AudioBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances exist without an AlbumDetail and serialize independently. It has
     * the same envelope shape as the model AlbumBean: id, uid, two timestamps and a DataBean.
     */
    public static class AlbumBean implements Serializable{

        private long created_at;
        private long updated_at;
        private long id;
        /**
         * Null until set, so check it before reading album fields.
         */
        private DataBean data;
        private long uid;

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * Mirrors the model AlbumBean.DataBean field for field, but as a separate class. A change
         * to one does not reach the other.
         */
        public static class DataBean implements Serializable{
            /**
             * real_price is an int, so only whole values fit.
             */
            private int real_price;
            private String name;
            private int track_count;

            private String sub_title;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            /**
             * The remaining fields start here, between accessors. Unset numeric ones stay 0, and
             * unset strings and lists stay null.
             */
            private String album_desc;
            private int state;
            private long sales_start_time;
            private int item_count;
            private int sales_count;
            private int item_type;
            private String copyright_user_name;
            private String copyright_user_pic;
            private String copyright_user_desc;
            /**
             * The accessors pass this list through unchanged, so edits to the returned list show
             * up in the bean.
             */
            private List<String> title_pics;
            /**
             * Through List<?>, elements read back only as Object, and nothing but null can be
             * added.
             */
            private List<?> album_tags;

            public String getAlbum_desc() {
                return album_desc;
            }

            public void setAlbum_desc(String album_desc) {
                this.album_desc = album_desc;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public long getSales_start_time() {
                return sales_start_time;
            }

            public void setSales_start_time(long sales_start_time) {
                this.sales_start_time = sales_start_time;
            }

            public int getItem_count() {
                return item_count;
            }

            public void setItem_count(int item_count) {
                this.item_count = item_count;
            }

            public int getSales_count() {
                return sales_count;
            }

            public void setSales_count(int sales_count) {
                this.sales_count = sales_count;
            }

            public int getItem_type() {
                return item_type;
            }

            public void setItem_type(int item_type) {
                this.item_type = item_type;
            }

            public String getCopyright_user_name() {
                return copyright_user_name;
            }

            public void setCopyright_user_name(String copyright_user_name) {
                this.copyright_user_name = copyright_user_name;
            }

            public String getCopyright_user_pic() {
                return copyright_user_pic;
            }

            public void setCopyright_user_pic(String copyright_user_pic) {
                this.copyright_user_pic = copyright_user_pic;
            }

            public String getCopyright_user_desc() {
                return copyright_user_desc;
            }

            public void setCopyright_user_desc(String copyright_user_desc) {
                this.copyright_user_desc = copyright_user_desc;
            }

            public int getReal_price() {
                return real_price;
            }

            public void setReal_price(int real_price) {
                this.real_price = real_price;
            }

            public int getTrack_count() {
                return track_count;
            }

            public void setTrack_count(int track_count) {
                this.track_count = track_count;
            }

            public List<String> getTitle_pics() {
                return title_pics;
            }

            public void setTitle_pics(List<String> title_pics) {
                this.title_pics = title_pics;
            }

            public List<?> getAlbum_tags() {
                return album_tags;
            }

            public void setAlbum_tags(List<?> album_tags) {
                this.album_tags = album_tags;
            }
        }
    }

    /**
     * A separate envelope with the same id, uid and timestamp fields as AlbumBean but a different
     * payload, DataBeanX, which describes one entry. PackageListDetailPage reuses this type for
     * its free_track list.
     */
    public static class AlbumListDetail implements Serializable{

        private long created_at;
        private long updated_at;
        private long id;
        /**
         * Null until set, so check it before reading entry fields.
         */
        private DataBeanX data;
        private long uid;

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * Payload of one listed entry: a display name, detail text, a url, a sale start time, two
         * int states and a list of tag ids.
         */
        public static class DataBeanX implements Serializable{
            private String name;
            private String detail_desc;
            private String url;
            private long sales_start_time;
            private int state;
            /**
             * try_on_state and state are independent ints; nothing here ties their values together
             * or limits their range.
             */
            private int try_on_state;
            /**
             * Tag ids are boxed Long values, so an element may be null and fail when unboxed to
             * long.
             */
            private List<Long> item_tags;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDetail_desc() {
                return detail_desc;
            }

            public void setDetail_desc(String detail_desc) {
                this.detail_desc = detail_desc;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getTry_on_state() {
                return try_on_state;
            }

            public void setTry_on_state(int try_on_state) {
                this.try_on_state = try_on_state;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public long getSales_start_time() {
                return sales_start_time;
            }

            public void setSales_start_time(long sales_start_time) {
                this.sales_start_time = sales_start_time;
            }

            public List<Long> getItem_tags() {
                return item_tags;
            }

            public void setItem_tags(List<Long> item_tags) {
                this.item_tags = item_tags;
            }
        }
    }
}
