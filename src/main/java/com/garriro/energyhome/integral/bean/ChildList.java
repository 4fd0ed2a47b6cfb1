package com.garriro.energyhome.integral.bean;

/**
 * One chip of a filter group: a service's name, or a range's name with its min and max values.
 */
public class ChildList {
    private String name;
    private String minValue;
    private String maxValue;

    public String getName() {
        return name;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }
}
