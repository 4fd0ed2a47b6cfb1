package com.garriro.energyhome.main.bean;

/**
 * The user with family name, area name, points and family role, from getUserAndBillInfo; kept as JSON under "UserBean".
 */
public class UserBean {
    private String id;
    private String name;
    private String realName;
    private String pName;
    private String logo;
    private String billing;
    private String htype;
    private String hxyStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getpName() {
        return pName;
    }

    public String getLogo() {
        return logo;
    }

    public String getBilling() {
        return billing;
    }

    public String getHtype() {
        return htype;
    }

    public String getHxyStatus() {
        return hxyStatus;
    }
}
