// Stand-in for the unserved cn.qqtheme.framework AddressPicker library: a small working replacement written from the app's calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** One area of the address picker: a code and a name. */
public class City {

    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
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
