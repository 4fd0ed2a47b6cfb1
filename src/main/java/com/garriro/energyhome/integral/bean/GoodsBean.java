package com.garriro.energyhome.integral.bean;

import java.util.List;

/**
 * One goods item of the points store. The list, the detail page and a SKU's detail all come in this
 * shape: a SKU's detail fills image, price, stock and productId. Numbers the screens show or parse
 * (integral, stock, sales, price) are kept as strings; sliderImage is a comma-separated list of URLs.
 */
public class GoodsBean {
    private String id;
    private String storeName;
    private String integral;
    private String minIntegral;
    private String maxIntegral;
    private String sliderImage;
    private String stock;
    private String sales;
    private String description;
    private String collect;
    private List<SkuGroup> skuGroup;
    private String image;
    private int isFamily;
    private String price;
    private String productId;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getIntegral() {
        return integral;
    }

    public String getMinIntegral() {
        return minIntegral;
    }

    public String getMaxIntegral() {
        return maxIntegral;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public String getStock() {
        return stock;
    }

    public String getSales() {
        return sales;
    }

    public String getDescription() {
        return description;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public List<SkuGroup> getSkuGroup() {
        return skuGroup;
    }

    public String getImage() {
        return image;
    }

    public int getIsFamily() {
        return isFamily;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }
}
