package com.garriro.energyhome.mine.bean;

/**
 * One member of the family list. htype "1" family admin, "2" member, "3" invited and not yet
 * confirmed.
 */
public class FamilyMemberBean {
    private String uid;
    private String realName;
    private String htype;
    private String phone;
    private String idCard;
    private String billing;
    private String logo;

    public String getUid() {
        return uid;
    }

    public String getRealName() {
        return realName;
    }

    public String getHtype() {
        return htype;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBilling() {
        return billing;
    }

    public String getLogo() {
        return logo;
    }
}
