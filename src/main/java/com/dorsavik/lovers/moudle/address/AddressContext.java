/*
 * Keeps one shared province list for address pickers. It is set from outside through setProvinces
 * or filled from the bundled asset. Readers always get the current list, which is never null.
 */
package com.dorsavik.lovers.moudle.address;

import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.address.Province;
import com.dorsavik.lovers.bean.address.RegionWrap;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the region tree (provinces, cities, counties, towns) for address forms. It comes from the
 * server (business/sys/api/region, cached in MMKV by HomeActivity) or, when that fails, from the
 * app's own copy in assets/region.json, which has the server's reply form (RegionWrap).
 */
public class AddressContext {
    private static final String DEFAULT_REGION_ASSET = "region.json";

    /**
     * volatile, and swapped as a whole list, so a reader on another thread sees either the old
     * list or the new one.
     */
    private static volatile List<Province> provinces = new ArrayList<>();

    public static void setProvinces(List<Province> list) {
        // Null becomes an empty list, so callers never need a null check.
        provinces = list == null ? new ArrayList<>() : list;
    }

    /**
     * Loads the bundled region tree; a missing or unreadable asset leaves the tree as it was.
     */
    public static void getDetaulAddress() {
        try (Reader reader = new InputStreamReader(App.mContext.getAssets().open(DEFAULT_REGION_ASSET),
                StandardCharsets.UTF_8)) {
            RegionWrap wrap = new Gson().fromJson(reader, RegionWrap.class);
            // A reply with no regions, for example a null data field, keeps the current list
            // rather than emptying it.
            if (wrap != null && wrap.data != null && wrap.data.region != null && !wrap.data.region.isEmpty()) {
                setProvinces(wrap.data.region);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
