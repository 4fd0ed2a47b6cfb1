package com.garriro.energyhome.main.bean;

/**
 * One showcase item (美家美妇, 乡村振兴, 脱贫攻坚) from index/getCorrectList and getCorrectScroll.
 * likes and views are strings because they go straight to TextView.setText; documentType "2" is a video.
 */
public class CdznlBean {
    private String id;
    private String documentType;
    private String pic;
    private String likes;
    private String views;
    private String title;
    private String address;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getPic() {
        return pic;
    }

    public String getLikes() {
        return likes;
    }

    public String getViews() {
        return views;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }
}
