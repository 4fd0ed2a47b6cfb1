package com.garriro.energyhome.mine.bean;

/**
 * One exchange order: the goods it was for, the points it cost, its dates and its status ("1"
 * ordered, "2" purchased, "3" delivered, "4" signed for).
 */
public class OrderBean {
    private String id;
    private String orderId;
    private String productId;
    private String storeName;
    private String image;
    private String integral;
    private String addTime;
    private String purchTime;
    private String receiptTime;
    private String status;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImage() {
        return image;
    }

    public String getIntegral() {
        return integral;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPurchTime() {
        return purchTime;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public String getStatus() {
        return status;
    }
}
