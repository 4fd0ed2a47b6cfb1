package com.garriro.energyhome.home.bean;

/**
 * One activity row of the calendar list: isgz tells whether the user follows it; url is its picture.
 */
public class HdBean {
    private String title;
    private String content;
    private String sTime;
    private String eTime;
    private boolean isgz;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getsTime() {
        return sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public boolean isIsgz() {
        return isgz;
    }

    public String getUrl() {
        return url;
    }
}
