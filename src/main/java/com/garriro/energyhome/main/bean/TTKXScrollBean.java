package com.garriro.energyhome.main.bean;

/**
 * One row of the index page's TTKXScroll list.
 */
public class TTKXScrollBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
