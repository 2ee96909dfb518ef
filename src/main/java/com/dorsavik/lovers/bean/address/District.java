/*
 * Leaf of the region tree: getRegionName returns townName and a district has no children.
 */
package com.dorsavik.lovers.bean.address;

import java.util.List;

public class District extends BaseRegion {

    private String townName;

    public District() {
    }

    @Override
    public String getRegionName() {
        return townName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public District(String qu, String town) {
        setId(qu);
        townName = town;
    }

    /**
     * Returns null rather than an empty list, so callers that walk getSubRegion must treat null as
     * the end of the tree.
     */
    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return null;
    }
}
