package com.garriro.energyhome.main.bean;

/**
 * One row of the index page's Jfhd list: a points activity of this week (status 0 not started, 1 running, 2 ended).
 */
public class JfhdBean {
    private String id;
    private String title;
    private String pic;
    private int bill;
    private String type;
    private String beginDate;
    private String endDate;
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getBill() {
        return bill;
    }

    public String getType() {
        return type;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStatus() {
        return status;
    }
}
