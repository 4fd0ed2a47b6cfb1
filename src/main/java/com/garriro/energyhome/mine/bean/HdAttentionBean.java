package com.garriro.energyhome.mine.bean;

/**
 * An activity the user follows. stintNum is its number of places: following one with places (more
 * than 0) signs the user up for it.
 */
public class HdAttentionBean {
    private String id;
    private String title;
    private String description;
    private String pic;
    private String beginDate;
    private String endDate;
    private int stintNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPic() {
        return pic;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStintNum() {
        return stintNum;
    }
}
