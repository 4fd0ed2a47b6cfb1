package com.garriro.energyhome.integral.bean;

/**
 * One row of the points ranking: a person's or a family's name and the points they earned.
 */
public class RankBean {
    private String name;
    private String bill;

    public String getName() {
        return name;
    }

    public String getBill() {
        return bill;
    }
}
