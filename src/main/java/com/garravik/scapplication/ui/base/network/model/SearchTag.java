/*
 * Holds a tag record: an id, a uid, two long timestamps and a nested DataBean whose only field is
 * a content string. Its outer shape matches PackAgeBean, but the payload differs and the two types
 * share no code.
 */
package com.garravik.scapplication.ui.base.network.model;

public class SearchTag {

    private long id;
    private long uid;
    private long created_at;
    private long updated_at;
    /**
     * Null until setData runs, so calling getData().getContent() without a check throws
     * NullPointerException.
     */
    private DataBean data;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
