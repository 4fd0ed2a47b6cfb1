package com.garriro.energyhome.main.bean;

/**
 * One learning item (index/getIntegralByStudy). documentType "2" video, "3" PPT, "4" Word, others rich text;
 * studyType "3" is a policy item. The counters are strings because they go straight to TextView.setText.
 * videoDuration is in seconds; partakeStatus 0 means the user has not studied it yet.
 */
public class LearnTrainBean {
    private String id;
    private String documentType;
    private String studyType;
    private String title;
    private int bill;
    private String views;
    private String follows;
    private String collects;
    private String likes;
    private String beginDate;
    private String pic;
    private String videoDuration;
    private int status;
    private int partakeStatus;

    public String getId() {
        return id;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getTitle() {
        return title;
    }

    public int getBill() {
        return bill;
    }

    public String getViews() {
        return views;
    }

    public String getFollows() {
        return follows;
    }

    public String getCollects() {
        return collects;
    }

    public String getLikes() {
        return likes;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getPic() {
        return pic;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public int getStatus() {
        return status;
    }

    public int getPartakeStatus() {
        return partakeStatus;
    }
}
