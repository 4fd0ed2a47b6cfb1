/*
 * Groups SKU options under a shared skuValue and holds the SkuChildList entries as a list, which
 * stays null until it is set.
 */
package com.garriro.energyhome.integral.bean;

import java.util.List;

public class SkuGroup {

    String skuValue;
    List<SkuChildList> childList;

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public List<SkuChildList> getChildList() {
        return childList;
    }

    public void setChildList(List<SkuChildList> childList) {
        this.childList = childList;
    }
}
