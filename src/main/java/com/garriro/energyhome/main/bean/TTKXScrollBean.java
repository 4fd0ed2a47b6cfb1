package com.garriro.energyhome.main.bean;

/**
 * One row of the index page's TTKXScroll list (headline ticker); mainType, type and documentType route a tap
 * as a headlines row does.
 */
public class TTKXScrollBean {
    private String id;
    private String title;
    private int mainType;
    private String type;
    private String documentType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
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
}
