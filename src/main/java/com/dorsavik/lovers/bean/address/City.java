/*
 * Second level of the region tree Province → City → County → District. getRegionName returns
 * cityName and getSubRegion returns the county list, so code that walks BaseRegion can descend
 * without knowing the level.
 */
package com.dorsavik.lovers.bean.address;

import java.util.List;

public class City extends BaseRegion {

    private List<County> areaDtoList;
    private String cityName;

    public City() {
    }

    public List<County> getAreaDtoList() {
        return areaDtoList;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String getRegionName() {
        return cityName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return areaDtoList;
    }

    public void setAreaDtoList(List<County> areaDtoList) {
        this.areaDtoList = areaDtoList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The id is stored through the superclass setId.
     */
    public City(String cityId, String name) {
        cityName = name;
        setId(cityId);
    }
}
