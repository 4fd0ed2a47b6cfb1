package com.garriro.energyhome.user.bean;

/**
 * One area (city, county, street or village) of the area pickers.
 */
public class AreaBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
