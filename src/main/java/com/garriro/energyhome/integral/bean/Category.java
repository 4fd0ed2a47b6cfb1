package com.garriro.energyhome.integral.bean;

/**
 * One category of the points store's left-hand list.
 */
public class Category {
    private String id;
    private String cateName;

    public String getId() {
        return id;
    }

    public String getCateName() {
        return cateName;
    }
}
