package com.garriro.energyhome.main.bean;

/**
 * One points activity row (index/getIntegralList, getEnergyList). status 0 not started, 1 running, 2 ended;
 * stintNum 0 means a follow-only activity with no sign-up; teamType 2 is a family activity. Learning items in
 * the same lists carry studyType and documentType, both null for activities.
 */
public class JfjyBean {
    private String id;
    private boolean attentionFlag;
    private Integer teamType;
    private int stintNum;
    private Integer studyType;
    private Integer documentType;
    private int status;
    private String pic;
    private String title;
    private String beginDate;
    private String endDate;
    private String description;
    private int bill;
    private String type;

    public String getId() {
        return id;
    }

    public boolean isAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(boolean attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public Integer getTeamType() {
        return teamType;
    }

    public int getStintNum() {
        return stintNum;
    }

    public Integer getStudyType() {
        return studyType;
    }

    public Integer getDocumentType() {
        return documentType;
    }

    public int getStatus() {
        return status;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDescription() {
        return description;
    }

    public int getBill() {
        return bill;
    }

    public String getType() {
        return type;
    }
}
