package com.garriro.energyhome.mine.bean;

/**
 * One pushed message of the message list. type "1" activity reservation, "2" service assistant,
 * "3" notice; from "21" marks a family invitation, whose objId is the family (home) id.
 */
public class MessageBean {
    private String type;
    private String title;
    private String createDate;
    private String from;
    private String objId;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFrom() {
        return from;
    }

    public String getObjId() {
        return objId;
    }
}
