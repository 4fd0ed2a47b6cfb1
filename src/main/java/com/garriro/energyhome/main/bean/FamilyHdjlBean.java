package com.garriro.energyhome.main.bean;

/**
 * One reward level of a family activity: levelType 1 优秀, 2 良好, 3 不理想, and the points each member gets.
 */
public class FamilyHdjlBean {
    private int levelType;
    private int bill;

    public int getLevelType() {
        return levelType;
    }

    public int getBill() {
        return bill;
    }
}
