package com.garriro.energyhome.main.bean;

/**
 * The user with family name, area name, points and family role, from getUserAndBillInfo; kept as JSON under "UserBean".
 * The profile screen reads sex, education, political, phone and idCard from user/getUserInfo.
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
    private String sex;
    private String education;
    private String political;
    private String phone;
    private String idCard;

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

    public String getSex() {
        return sex;
    }

    public String getEducation() {
        return education;
    }

    public String getPolitical() {
        return political;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }
}
