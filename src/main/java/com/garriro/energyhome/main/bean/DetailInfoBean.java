/*
 * Carries one publication's detail as the server sends it, with a getter per field; likeFlag,
 * keepFlag and attentionFlag are the only fields with setters, so a screen can change the user's
 * three flags on the object it already holds while every other value stays as read.
 */
package com.garriro.energyhome.main.bean;

import java.util.List;

/**
 * A publication's detail (index/getPubDetail): video, document or activity, with the user's like, collect
 * and join flags. For activities partakeType "1" is a scan check-in and "2" a photo upload, photographTime
 * "1" only while running and "2" any time; passStatus "1" is a rejected upload.
 */
public class DetailInfoBean {
    private String id;
    private String url;
    private String pic;
    private String title;
    private String description;
    private String createDate;
    private String views;
    /**
     * A primitive int, so it reads 0 rather than null when no value was set, unlike rewardDuration
     * below.
     */
    private int bill;
    private boolean likeFlag;
    private boolean keepFlag;
    private String fileName;
    /**
     * Boxed Integer, so it can be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer rewardDuration;
    private String studyType;
    private String documentType;
    private String content;
    private String beginDate;
    private String endDate;
    private String address;
    private boolean attentionFlag;
    /**
     * stintNum, status and teamType are ints, while partakeType, photographTime and passStatus
     * below are Strings holding codes such as "1", so those must be compared with equals, not ==.
     */
    private int stintNum;
    private int status;
    private int teamType;
    /**
     * Reward levels of the activity as FamilyHdjlBean rows; the list is null until filled, so
     * check it before iterating.
     */
    private List<FamilyHdjlBean> levelList;
    private String partakeType;
    private String photographTime;
    private String photographUrls;
    private String passStatus;
    private String denyReason;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getViews() {
        return views;
    }

    public int getBill() {
        return bill;
    }

    /**
     * The boolean flags here use get-prefixed accessors rather than the isX form JfjyBean uses for
     * its attentionFlag.
     */
    public boolean getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public boolean getKeepFlag() {
        return keepFlag;
    }

    public void setKeepFlag(boolean keepFlag) {
        this.keepFlag = keepFlag;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getRewardDuration() {
        return rewardDuration;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getContent() {
        return content;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAddress() {
        return address;
    }

    public boolean getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(boolean attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public int getStintNum() {
        return stintNum;
    }

    public int getStatus() {
        return status;
    }

    public int getTeamType() {
        return teamType;
    }

    public List<FamilyHdjlBean> getLevelList() {
        return levelList;
    }

    public String getPartakeType() {
        return partakeType;
    }

    public String getPhotographTime() {
        return photographTime;
    }

    public String getPhotographUrls() {
        return photographUrls;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public String getDenyReason() {
        return denyReason;
    }
}
