/*
 * Holds a three-level place tree. The result list holds ResultBean entries, each with a name, a
 * code and a list of CityBean. Each CityBean has a name, a code and a list of AreaBean leaves. A
 * walk goes result, then getCity(), then getArea(), and any list along the way is null until set.
 * All three nested types implement Serializable on top of the Serializable base, so a whole tree
 * can go through Java serialization.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.io.Serializable;
import java.util.List;

public class CityListPage extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested classes, so each level can be built and used without a CityListPage instance.
     */
    public static class ResultBean implements Serializable {

        private String name;
        /**
         * Codes are Strings, so any leading zeros are kept exactly as given.
         */
        private String code;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }
    }

    public static class CityBean implements Serializable {

        private String name;
        private String code;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }
    }

    public static class AreaBean implements Serializable {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
