/*
 * Third region level: getRegionName yields areaName and getSubRegion yields the District list.
 * This lets generic BaseRegion code move from a county to its towns.
 */
package com.dorsavik.lovers.bean.address;

import java.util.List;

public class County extends BaseRegion {

    private String areaName;
    private List<District> townDtoList;

    public County() {
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String getRegionName() {
        return areaName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return townDtoList;
    }

    public List<District> getTownDtoList() {
        return townDtoList;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setTownDtoList(List<District> townDtoList) {
        this.townDtoList = townDtoList;
    }

    /**
     * The first argument becomes the region id via setId, and the second becomes the display name.
     */
    public County(String qu, String area) {
        areaName = area;
        setId(qu);
    }
}
