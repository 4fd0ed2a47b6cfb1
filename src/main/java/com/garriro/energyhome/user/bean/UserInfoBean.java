/*
 * Session data of the logged-in user, passed to LoginView.onLoginSuccess and
 * RegisterView.registerSuccess. LoginActivity stores the token and the id under their own keys,
 * and it stores the whole bean through Gson. Gson uses these field names as the JSON keys, so
 * renaming a field changes the stored userInfo.
 */
package com.garriro.energyhome.user.bean;

/**
 * The logged-in user as the login and register calls return it; kept as JSON under "userInfo".
 */
public class UserInfoBean {
    /**
     * Stored under the key "userId", not "id".
     */
    private String id;
    /**
     * Stored separately under the key "token" on login.
     */
    private String token;
    private String realName;
    private String logo;
    private String pid;
    /**
     * Area ids run from province to village; names only from city down.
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

    public String getToken() {
        return token;
    }

    public String getRealName() {
        return realName;
    }

    public String getLogo() {
        return logo;
    }

    public String getPid() {
        return pid;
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
