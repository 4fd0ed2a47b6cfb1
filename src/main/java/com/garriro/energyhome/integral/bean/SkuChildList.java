/*
 * Holds one SKU option, its id and the skuValue text that GoodsSkuAdapter shows on each tag.
 */
package com.garriro.energyhome.integral.bean;

public class SkuChildList {

    String id;
    String skuValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }
}
