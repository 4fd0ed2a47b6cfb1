package com.garriro.energyhome.main.bean;

/**
 * One row of the index page's Banner list.
 */
public class BannerBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
