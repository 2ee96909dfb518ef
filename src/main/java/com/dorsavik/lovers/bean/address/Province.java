/*
 * Top region level, held as the entries of RegionWrap.Bean.region. getRegionName gives
 * provinceName and getSubRegion gives cityList, which starts a descent through City, County and
 * District.
 */
package com.dorsavik.lovers.bean.address;

import java.util.List;

public class Province extends BaseRegion {

    private List<City> cityList;
    private String provinceName;

    public Province() {
    }

    public List<City> getCityList() {
        return cityList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String getRegionName() {
        return provinceName;
    }

    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Sets the inherited id through setId before it stores the name.
     */
    public Province(String provinceId, String name) {
        setId(provinceId);
        provinceName = name;
    }
}
