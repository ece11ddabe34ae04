/*
 * Holds a user's profile fields: nickname, avatar URL, sign, phone and open id strings, two int
 * gender values, two long birthdays, and name and code strings for a city and a province.
 * AlbumCommentResponse's UserBean and LoginResponse's ResultBean both nest this same type, so a
 * field added here appears in both. Every accessor only stores or returns its field, with no
 * validation.
 */
package com.garravik.scapplication.ui.base.network.model;

public class UserDataBean {

    private String nickname;
    private String avatar_url;
    private String sign;
    private String phone;
    private String user_open_id;
    /**
     * gender and baby_gender are ints whose codes are not interpreted here. When unset they read
     * 0.
     */
    private int gender;
    private int baby_gender;
    /**
     * Both birthdays are raw longs with no unit conversion. An unset one reads 0, which cannot be
     * told apart from a real value of 0.
     */
    private long birthday;
    private long baby_birthday;
    /**
     * Each place has a name and a separate code, and setting one does not update the other.
     * Callers must keep city in step with city_code, and province in step with province_code.
     */
    private String city;
    private String city_code;
    private String province;
    private String province_code;
    private String password;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_open_id() {
        return user_open_id;
    }

    public void setUser_open_id(String user_open_id) {
        this.user_open_id = user_open_id;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getBaby_gender() {
        return baby_gender;
    }

    public void setBaby_gender(int baby_gender) {
        this.baby_gender = baby_gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getBaby_birthday() {
        return baby_birthday;
    }

    public void setBaby_birthday(long baby_birthday) {
        this.baby_birthday = baby_birthday;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
