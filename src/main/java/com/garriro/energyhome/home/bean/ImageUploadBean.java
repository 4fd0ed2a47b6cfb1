/*
 * Describes one image tile. It holds a local file path, or a drawable resource id that
 * ImageUploadAdapter shows instead whenever the id is nonzero.
 */
package com.garriro.energyhome.home.bean;

public class ImageUploadBean {
    private String localUrl;
    private int resourceId = 0;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
