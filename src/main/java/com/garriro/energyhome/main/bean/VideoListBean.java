/*
 * Read-only holder of one recommended video: every field has a getter and none a setter.
 */
package com.garriro.energyhome.main.bean;

/**
 * One recommended video (index/getRecommendVideo); videoDuration is in seconds.
 */
public class VideoListBean {
    private String id;
    private String pic;
    private String title;
    private String createDate;
    /**
     * A String, so the seconds must be parsed before any arithmetic.
     */
    private String videoDuration;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getVideoDuration() {
        return videoDuration;
    }
}
