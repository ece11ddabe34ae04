// Stand-in for the unserved cn.qqtheme.framework AddressPicker library: a small working replacement written from the app's calls.
package cn.qqtheme.framework.entity;

/** One county of the address picker: a code, a name and the code of its city. */
public class County {

    private String areaId;
    private String areaName;
    private String cityId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
