/*
 * Abstract node of a region tree. The id is stored here with plain accessors, while subclasses
 * supply the name and the child list, so one walker can descend any level.
 */
package com.dorsavik.lovers.bean.address;

import java.util.List;

/**
 * One level of the region tree (province, city, county, town): an id, a name and the level below.
 */
public abstract class BaseRegion {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public abstract String getRegionName();

    /**
     * The next level down; null at the bottom.
     */
    public abstract List<? extends BaseRegion> getSubRegion();
}
