/*
 * Holds one delivery address as the server sends it, plus client-only state. The four @IgnorField
 * fields keep region ids and a selection flag beside the server fields. getCoarseAddress and
 * getFullAddress build display strings by joining the region names in province, city, area, town
 * order.
 */
package com.dorsavik.lovers.bean.address;

import com.dorsavik.lovers.bean.annotation.IgnorField;
import com.dorsavik.lovers.bean.annotation.RequestBean;

import java.io.Serializable;

@RequestBean
public class Address implements Serializable {
    public String addr;
    public String area;
    public String area_id;
    public String city;// 城市
    public String controlled;
    public int id;
    public int is_default;// 是否默认
    public String phone;
    public String province;// 省份
    public String toname;
    public String town;
    public String user_id;
    public String userid;

    @IgnorField
    public String provinceId;
    @IgnorField
    public String cityId;
    @IgnorField
    public String townId;
    @IgnorField
    public boolean selected;

    public String getAddr() {
        return addr;
    }

    public String getArea() {
        return area;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getCity() {
        return city;
    }

    /**
     * Joins the parts with no separators, and a null part becomes the text "null": province "A"
     * with a null city gives "Anull" followed by the rest.
     */
    public String getCoarseAddress() {
        return this.province + this.city + this.area + this.town;
    }

    public String getFullAddress() {
        return this.province + this.city + this.area + this.town + this.addr;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getToname() {
        return toname;
    }

    public String getTown() {
        return town;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Any positive is_default counts as default: 1 gives true, while 0 or a negative gives false.
     */
    public boolean isDefault() {
        return is_default > 0;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
