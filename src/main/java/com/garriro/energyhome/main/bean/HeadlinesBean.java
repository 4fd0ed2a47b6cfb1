package com.garriro.energyhome.main.bean;

/**
 * One row of the headlines list (index/getHeadNewsList). mainType 4 marks an activity or points item
 * (type is its activity type), documentType "2" a video; bill 0 means no points, and the row then
 * shows createDate instead of beginDate.
 */
public class HeadlinesBean {
    private String id;
    private int mainType;
    private String type;
    private String documentType;
    private String pic;
    private String title;
    private int bill;
    private String createDate;
    private String beginDate;

    public String getId() {
        return id;
    }

    public int getMainType() {
        return mainType;
    }

    public String getType() {
        return type;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public int getBill() {
        return bill;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getBeginDate() {
        return beginDate;
    }
}
