package com.garriro.energyhome.main.bean;

/**
 * One row of the index page's Banner list. pic is the image; type tells what a tap opens: "1" the activity
 * id, "2" the video id, "3" the document id, "4" the web page url.
 */
public class BannerBean {
    private String id;
    private String title;
    private String pic;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
