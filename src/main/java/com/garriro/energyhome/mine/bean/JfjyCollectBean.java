/*
 * Read-only record of one collected item, filled only through reflection-based parsing since it
 * has no setters or constructor.
 */
package com.garriro.energyhome.mine.bean;

/**
 * A collected article or video; documentType "2" is a video.
 */
public class JfjyCollectBean {
    private String id;
    private String title;
    /**
     * Compared as a string, so "2" and a number 2 are not the same check for callers.
     */
    private String documentType;
    /**
     * Counts are kept as strings and shown or parsed by the caller.
     */
    private String views;
    private String collects;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getViews() {
        return views;
    }

    public String getCollects() {
        return collects;
    }

    public String getCreateDate() {
        return createDate;
    }
}
