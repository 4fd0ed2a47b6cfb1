/*
 * Result handed to RegisterView.getAddressSuccess after a location lookup. It has getters only, so
 * its methods give no way to change it once built.
 */
package com.garriro.energyhome.user.bean;

/**
 * The village nearest to a location fix, with the areas above it; an empty id when none was found.
 */
public class LocationAddressBean {
    private String id;
    /**
     * Ids run from province down to village, but names only from city down; there is no province
     * name.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    private String townId;
    private String villageId;
    private String cityName;
    private String countyName;
    private String townName;
    private String villageName;

    public String getId() {
        return id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getTownId() {
        return townId;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getTownName() {
        return townName;
    }

    public String getVillageName() {
        return villageName;
    }
}
