package com.garriro.energyhome.main.bean;

/**
 * The user's pending change of address (index/getPosition); an empty vid means none is pending.
 */
public class NewAddressBean {
    private String vid;
    private String newPName;

    public String getVid() {
        return vid;
    }

    public String getNewPName() {
        return newPName;
    }
}
