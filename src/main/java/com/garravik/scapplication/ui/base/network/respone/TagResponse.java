/*
 * Holds a page of tags: a total count and a list of TagBean, each an id plus a DataBean with a
 * name and a tag picture string. Both nested beans implement Serializable, so a whole tag can be
 * put into a Bundle or Intent extra.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.io.Serializable;
import java.util.List;

public class TagResponse extends BaseResponse {

    private int total_count;
    private List<TagBean> result;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<TagBean> getResult() {
        return result;
    }

    public void setResult(List<TagBean> result) {
        this.result = result;
    }

    /**
     * Java serialization also writes the data field, so DataBean has to be Serializable as well;
     * otherwise writing a TagBean fails at runtime.
     */
    public static class TagBean implements Serializable {

        private long id;
        private DataBean data;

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

        public static class DataBean implements Serializable {

            private String name;
            private String tag_pic;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTag_pic() {
                return tag_pic;
            }

            public void setTag_pic(String tag_pic) {
                this.tag_pic = tag_pic;
            }
        }
    }
}
