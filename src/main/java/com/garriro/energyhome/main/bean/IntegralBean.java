package com.garriro.energyhome.main.bean;

/**
 * One change of the user's points (user/billList): pm "1" earned, "2" spent; bill is a string because
 * a row without pm shows it as it came.
 */
public class IntegralBean {
    private String createDate;
    private String description;
    private String pm;
    private String bill;

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getPm() {
        return pm;
    }

    public String getBill() {
        return bill;
    }
}
