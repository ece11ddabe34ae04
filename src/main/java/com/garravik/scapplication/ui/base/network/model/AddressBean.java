/*
 * Serializable data holder for one address record. The outer object carries id, uid and two
 * timestamps, and DataBean carries the address itself: contact name and phone, a detail line,
 * province, city and district each beside a code string, a post code and two int fields. Both
 * classes only get and set fields. Being Serializable, an instance can be passed as an Intent or
 * Bundle extra.
 */
package com.garravik.scapplication.ui.base.network.model;

import java.io.Serializable;

/**
 * Java serialization writes the whole object graph, so every object reachable from here must be
 * serializable too.
 */
public class AddressBean implements Serializable {

    private long id;
    private long uid;
    private long created_at;
    private long updated_at;
    /**
     * Null until set, so address fields must be read through a null check on getData.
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

    /**
     * Must be Serializable as well, because the outer data field holds it; serializing an
     * AddressBean with a non-serializable DataBean would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String contact_user_name;
        private String contact_phone;
        private String address_detail;
        private String province;
        /**
         * Codes are kept as Strings, so each is stored exactly as received and never converted to
         * a number.
         */
        private String province_code;
        private String city;
        private String city_code;
        private String district;
        private String district_code;
        private String post_code;
        /**
         * gender and state are plain ints; when not set they read as 0, so 0 cannot tell a missing
         * value from a real 0.
         */
        private int gender;
        private int state;

        public String getContact_user_name() {
            return contact_user_name;
        }

        public void setContact_user_name(String contact_user_name) {
            this.contact_user_name = contact_user_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrict_code() {
            return district_code;
        }

        public void setDistrict_code(String district_code) {
            this.district_code = district_code;
        }

        public String getPost_code() {
            return post_code;
        }

        public void setPost_code(String post_code) {
            this.post_code = post_code;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
