// Stand-in for the app's unreachable server (a test/run double): the state of the index/* area —
// publications (activities, learning items, headline news, showcases) seeded from content.json
// with dates relative to today, the sample files they point at, and each user's state: joined
// activities, collections, likes, studies done, check-ins and reviewed photo uploads, and pending
// address changes; points go to the ledger of GoodsData. Other areas reach it through ContentData.of(s).
package com.garriro.energyhome.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garriro.energyhome.stub.StubServer.obj;

public class ContentData {
    /** A reward level of a family activity: levelType 1 优秀, 2 良好, 3 不理想. */
    public static class Level {
        public int levelType, bill;
    }

    /**
     * A publication. mainType 2 headline news, 3 showcase (type = Parameter.ZNL_*), 4 points item:
     * an activity (studyType null, type = Parameter.JFJY_*) or a learning item (studyType "1" video,
     * "2" training, "3" policy). documentType "1" rich text, "2" video, "3" PPT, "4" Word.
     */
    public static class Pub {
        public String id = "", type = "", title = "", pic = "", description = "", content = "", address = "";
        public int mainType;
        public String studyType, documentType;
        public Integer teamType, rewardDuration;
        public int stintNum, bill;
        public String partakeType, photographTime, signCode;
        public List<Level> levelList;
        public String url, fileName, videoDuration;
        /** Seed dates relative to today ("d-2 08:00"). */
        String begin, end, created;
        public boolean headline;
        public int views, likes, collects, follows, shares;
        public transient LocalDateTime beginAt, endAt, createdAt;

        public boolean isActivity() {
            return mainType == 4 && studyType == null;
        }

        /** 0 not started, 1 running, 2 ended (items without dates count as running). */
        public int status() {
            LocalDateTime now = LocalDateTime.now();
            if (beginAt != null && now.isBefore(beginAt)) return 0;
            if (endAt != null && now.isAfter(endAt)) return 2;
            return 1;
        }

        /** True when the item runs on that day. */
        public boolean runsOn(LocalDate day) {
            return beginAt != null && endAt != null
                    && !day.isBefore(beginAt.toLocalDate()) && !day.isAfter(endAt.toLocalDate());
        }

        public boolean isFamily() {
            return teamType != null && teamType == 2;
        }
    }

    /** A user's mark on a publication (joined, collected, liked, studied) with its time. */
    public static class Mark {
        public String pub, date;
    }

    /** A photo submission; passStatus "0" waiting for review, "1" rejected, "2" passed. */
    public static class Upload {
        public String pub, date, passStatus = "0", denyReason = "";
        public List<String> urls = new ArrayList<>();
    }

    /** Taking part in an activity, or finishing a learning item, that earned bill points. */
    public static class Take {
        public String pub, date;
        public int bill;
    }

    /** One user's state in this area; maps go from publication id to the time of the mark. */
    public static class UserState {
        public final Map<String, String> attention = new LinkedHashMap<>();
        public final Map<String, String> keep = new LinkedHashMap<>();
        public final Map<String, String> like = new LinkedHashMap<>();
        public final Map<String, String> studied = new LinkedHashMap<>();
        /** Publication id → time of the user's last look at its detail. */
        public final Map<String, String> viewed = new LinkedHashMap<>();
        public final List<Take> takes = new ArrayList<>();
    }

    private static class UserSeed {
        List<Mark> attention, keep, like, studied;
        List<Take> takes;
        List<Upload> uploads;
    }

    /** An index banner: a publication's id, or a page url with a title. */
    static class BannerSeed {
        String pub, url, title, pic;
    }

    private final Store store;
    /** The points ledger lives with the store's: GoodsData. */
    private final GoodsData ledger;
    private final Map<String, Pub> pubs = new LinkedHashMap<>();
    private final List<BannerSeed> banners = new ArrayList<>();
    private final String billText;
    private final Map<String, String> files = new HashMap<>();
    private final Map<String, UserState> users = new HashMap<>();
    /** Photo submissions by publication id and participant (the family for family activities). */
    private final Map<String, Upload> uploads = new HashMap<>();
    /** Pending address changes: user id → new village id. */
    private final Map<String, String> pendingVillage = new HashMap<>();

    public static ContentData of(StubServer s) {
        return s.part(ContentData.class, () -> new ContentData(s.store(), GoodsData.of(s)));
    }

    ContentData(Store store, GoodsData ledger) {
        this.store = store;
        this.ledger = ledger;
        Gson gson = new Gson();
        JsonObject seed = Store.json("content.json");
        billText = seed.get("billText").getAsString();
        for (JsonElement e : seed.getAsJsonArray("pubs")) {
            Pub p = gson.fromJson(e, Pub.class);
            p.beginAt = when(p.begin);
            p.endAt = when(p.end);
            p.createdAt = when(p.created);
            pubs.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) banners.add(gson.fromJson(e, BannerSeed.class));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("users").entrySet()) {
            UserSeed us = gson.fromJson(e.getValue(), UserSeed.class);
            UserState st = user(e.getKey());
            for (Mark m : us.attention) st.attention.put(m.pub, at(m.date));
            for (Mark m : us.keep) st.keep.put(m.pub, at(m.date));
            for (Mark m : us.like) st.like.put(m.pub, at(m.date));
            for (Mark m : us.studied) st.studied.put(m.pub, at(m.date));
            for (Take t : us.takes) {
                t.date = at(t.date);
                st.takes.add(t);
            }
            for (Upload u : us.uploads) {
                u.date = at(u.date);
                uploads.put(uploadKey(u.pub, store.user(e.getKey())), u);
            }
        }
        for (String name : new String[]{"pic1.png", "pic2.png", "pic3.png", "pic4.png", "pic5.png", "pic6.png",
                "pic7.png", "pic8.png", "sample.mp4", "sample.pptx", "sample.docx", "notice.html"}) {
            files.put(name, store.putFile(name, Store.bytes("content/" + name)));
        }
    }

    /** "d-2 08:00" → that time two days from today; null stays null. */
    static LocalDateTime when(String relative) {
        if (relative == null) return null;
        String[] parts = relative.trim().split(" ");
        LocalDate day = LocalDate.now().plusDays(Integer.parseInt(parts[0].substring(1).replace("+", "")));
        return day.atTime(parts.length > 1 ? LocalTime.parse(parts[1]) : LocalTime.MIDNIGHT);
    }

    private static String at(String relative) {
        return when(relative).format(GoodsData.TIME);
    }

    public static String now() {
        return LocalDateTime.now().format(GoodsData.TIME);
    }

    // ---- reading ----

    public Pub pub(String id) {
        return pubs.get(id);
    }

    public List<Pub> pubs() {
        return new ArrayList<>(pubs.values());
    }

    public String billText() {
        return billText;
    }

    List<BannerSeed> banners() {
        return banners;
    }

    /** The user's state (made empty on first use). */
    public UserState user(String uid) {
        return users.computeIfAbsent(uid, k -> new UserState());
    }

    /** A seed file name as a URL of this server (as the request addressed it); URLs stay as they are. */
    public String fileUrl(Request r, String name) {
        if (name == null || name.isEmpty() || name.contains("://")) return name == null ? "" : name;
        String key = files.get(name);
        return key == null ? "" : r.baseUrl() + StubServer.FILES + key;
    }

    public boolean attends(Store.User u, Pub p) {
        return u != null && user(u.id).attention.containsKey(p.id);
    }

    /** The user's photo submission for the activity (the family's, for family activities), or null. */
    public Upload upload(Store.User u, Pub p) {
        return u == null ? null : uploads.get(uploadKey(p.id, u));
    }

    private String uploadKey(String pubId, Store.User u) {
        Pub p = pubs.get(pubId);
        return pubId + "|" + (p.isFamily() && !u.familyId.isEmpty() ? "f" + u.familyId : "u" + u.id);
    }

    /** Keeps the photos for review, in place of a rejected submission. */
    Upload submit(Store.User u, Pub p, List<String> urls) {
        Upload up = new Upload();
        up.pub = p.id;
        up.date = now();
        up.urls = urls;
        uploads.put(uploadKey(p.id, u), up);
        return up;
    }

    /** Who joins, leaves and is rewarded together: the family for family activities, else the user. */
    public List<Store.User> household(Store.User u, Pub p) {
        List<Store.User> out = new ArrayList<>();
        if (p.isFamily() && inFamily(u)) {
            for (Store.User o : store.users()) if (u.familyId.equals(o.familyId) && inFamily(o)) out.add(o);
        } else {
            out.add(u);
        }
        return out;
    }

    /** Participants signed up: families for family activities, users otherwise. */
    int participants(Pub p) {
        java.util.Set<String> who = new java.util.HashSet<>();
        for (Store.User o : store.users()) {
            if (!user(o.id).attention.containsKey(p.id)) continue;
            who.add(p.isFamily() && inFamily(o) ? "f" + o.familyId : "u" + o.id);
        }
        return who.size();
    }

    /** A confirmed family member (an invited user, htype "3", is not one yet). */
    static boolean inFamily(Store.User u) {
        return !u.familyId.isEmpty() && !"3".equals(u.htype);
    }

    // ---- changes (also for other areas and tests) ----

    /** Adds points to the user with a ledger entry. */
    public void earn(Store.User u, int bill, String description) {
        synchronized (store) {
            ledger.earn(u, bill, description);
        }
    }

    /** Records taking part (or studying) and pays the points. */
    void take(Store.User u, Pub p, int bill, String reason) {
        Take t = new Take();
        t.pub = p.id;
        t.date = now();
        t.bill = bill;
        user(u.id).takes.add(t);
        if (bill > 0) earn(u, bill, reason + "：" + p.title);
    }

    /** The pending new village of the user, or null. */
    public String pendingVillage(String uid) {
        return pendingVillage.get(uid);
    }

    void requestVillage(String uid, String vid) {
        pendingVillage.put(uid, vid);
    }

    void cancelVillage(String uid) {
        pendingVillage.remove(uid);
    }


    // ---- reply rows (field names are the app's bean fields) ----

    /** An activity or points item as main.bean.JfjyBean (also the shape of the attention list rows). */
    public Map<String, Object> activityRow(Request r, Pub p) {
        return obj("id", p.id, "type", p.type, "title", p.title, "pic", fileUrl(r, p.pic),
                "beginDate", date(p.beginAt), "endDate", date(p.endAt), "description", p.description,
                "bill", p.bill, "status", p.status(), "teamType", p.teamType,
                "stintNum", p.stintNum, "attentionFlag", attends(r.user(), p),
                "studyType", p.studyType == null ? null : Integer.valueOf(p.studyType),
                "documentType", p.studyType == null || p.documentType == null ? null : Integer.valueOf(p.documentType));
    }

    /** A publication as main.bean.HeadlinesBean. */
    public Map<String, Object> headlineRow(Request r, Pub p) {
        return obj("id", p.id, "mainType", p.mainType, "type", p.type, "documentType", p.documentType,
                "pic", fileUrl(r, p.pic), "title", p.title, "bill", p.bill,
                "createDate", date(p.createdAt), "beginDate", date(p.beginAt));
    }

    /** A learning item as main.bean.LearnTrainBean. */
    public Map<String, Object> learnRow(Request r, Pub p) {
        Store.User u = r.user();
        return obj("id", p.id, "documentType", p.documentType, "studyType", p.studyType, "title", p.title,
                "bill", p.bill, "views", String.valueOf(p.views), "follows", String.valueOf(p.follows),
                "collects", String.valueOf(p.collects), "likes", String.valueOf(p.likes),
                "beginDate", date(p.beginAt), "pic", fileUrl(r, p.pic), "videoDuration", p.videoDuration,
                "status", p.status(), "partakeStatus", u != null && user(u.id).studied.containsKey(p.id) ? 1 : 0);
    }

    /** A showcase item as main.bean.CdznlBean. */
    public Map<String, Object> showcaseRow(Request r, Pub p) {
        return obj("id", p.id, "documentType", p.documentType, "pic", fileUrl(r, p.pic),
                "likes", String.valueOf(p.likes), "views", String.valueOf(p.views), "title", p.title,
                "address", p.address, "createDate", date(p.createdAt));
    }

    /** Any publication as a collection row (id, title, pic, views, collects, createDate, documentType, mainType). */
    public Map<String, Object> collectRow(Request r, Pub p) {
        return obj("id", p.id, "mainType", p.mainType, "title", p.title, "pic", fileUrl(r, p.pic),
                "views", String.valueOf(p.views), "collects", String.valueOf(p.collects),
                "createDate", date(p.createdAt), "documentType", p.documentType);
    }

    public static String date(LocalDateTime t) {
        return t == null ? null : t.format(GoodsData.TIME);
    }
}
