package com.garriro.energyhome.main.bean;

/**
 * One row of the index page's Jfhd list: a points activity of this week.
 */
public class JfhdBean {
    private String id;
    private String title;
    private String pic;
    private int bill;
    private String beginDate;
    private String endDate;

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

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
