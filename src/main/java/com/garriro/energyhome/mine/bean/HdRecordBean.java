/*
 * Read-only record of one finished activity: private fields with getters and no setters or
 * constructor, so values arrive only through reflection-based parsing such as Gson.
 */
package com.garriro.energyhome.mine.bean;

/**
 * An activity the user took part in, with the points it earned.
 */
public class HdRecordBean {
    private String id;
    private String title;
    private String description;
    private String pic;
    private String beginDate;
    /**
     * Both dates are kept as the strings received; nothing here parses or checks them.
     */
    private String endDate;
    /**
     * Also a string, so a caller that needs a number must parse it.
     */
    private String bill;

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

    public String getBill() {
        return bill;
    }
}
