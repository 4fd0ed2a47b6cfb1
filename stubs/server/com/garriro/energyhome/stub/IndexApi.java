// Stand-in for the app's unreachable server (a test/run double): the index/* area: activities, news, learning content, showcases, banners, likes, collections, points of study.
package com.garriro.energyhome.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.garriro.energyhome.stub.StubServer.obj;
import static com.garriro.energyhome.stub.StubServer.page;

public class IndexApi {
    /** Newest publications first. */
    static final Comparator<ContentData.Pub> NEWEST = (a, b) -> b.createdAt.compareTo(a.createdAt);

    public static void register(StubServer s) {
        Store store = s.store();
        ContentData d = ContentData.of(s);

        s.route("index/getBanner", r -> {
            List<Object> rows = new ArrayList<>();
            for (ContentData.BannerSeed b : d.banners()) {
                ContentData.Pub p = b.pub == null ? null : d.pub(b.pub);
                if (p != null) {
                    String type = p.isActivity() ? "1" : "2".equals(p.documentType) ? "2" : "3";
                    rows.add(obj("id", p.id, "title", p.title, "pic", d.fileUrl(r, b.pic), "type", type, "url", ""));
                } else {
                    rows.add(obj("id", "", "title", b.title, "pic", d.fileUrl(r, b.pic), "type", "4", "url", d.fileUrl(r, b.url)));
                }
            }
            return StubServer.page(rows);
        });

        s.route("index/getHeadNewsScroll", r -> {
            List<Object> rows = new ArrayList<>();
            for (ContentData.Pub p : headlines(d, "")) {
                if (rows.size() == 5) break;
                rows.add(obj("id", p.id, "title", p.title, "mainType", p.mainType, "type", p.type, "documentType", p.documentType));
            }
            return StubServer.page(rows);
        });

        s.route("index/getHeadNewsList", r -> {
            List<Object> rows = new ArrayList<>();
            for (ContentData.Pub p : headlines(d, r.str("key"))) rows.add(d.headlineRow(r, p));
            return page(r, rows);
        });

        s.route("index/getWeekPubIntegral", r -> {
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY), sunday = monday.plusDays(6);
            List<ContentData.Pub> week = select(d, p -> p.isActivity()
                    && !p.beginAt.toLocalDate().isAfter(sunday) && !p.endAt.toLocalDate().isBefore(monday));
            week.sort(Comparator.comparing(p -> p.beginAt));
            List<Object> rows = new ArrayList<>();
            for (ContentData.Pub p : week) {
                rows.add(obj("id", p.id, "title", p.title, "pic", d.fileUrl(r, p.pic), "bill", p.bill, "type", p.type,
                        "beginDate", ContentData.date(p.beginAt), "endDate", ContentData.date(p.endAt), "status", p.status()));
            }
            return StubServer.page(rows);
        });

        s.route("index/getEnergyCalendar", r -> {
            YearMonth month;
            try {
                month = YearMonth.parse(r.need("month"));
            } catch (DateTimeParseException e) {
                throw new ApiException("月份格式错误");
            }
            List<Object> rows = new ArrayList<>();
            for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
                List<ContentData.Pub> items = pointsItems(d, day);
                if (items.isEmpty()) continue;
                boolean remind = false;
                for (ContentData.Pub p : items) remind |= d.attends(r.user(), p);
                rows.add(obj("day", day.toString(), "target", String.valueOf(items.size()), "remindFlag", remind));
            }
            return StubServer.page(rows);
        });

        s.route("index/getEnergyList", r -> {
            LocalDate day;
            try {
                day = LocalDate.parse(r.need("date"));
            } catch (DateTimeParseException e) {
                throw new ApiException("日期格式错误");
            }
            List<ContentData.Pub> items = pointsItems(d, day);
            items.sort(Comparator.comparing(p -> p.beginAt));
            List<Object> rows = new ArrayList<>();
            for (ContentData.Pub p : items) rows.add(d.activityRow(r, p));
            return page(r, rows);
        });

        s.route("index/getIntegralList", r -> {
            String type = r.str("type");
            List<Object> rows = new ArrayList<>();
            for (ContentData.Pub p : select(d, p -> p.isActivity() && (type.isEmpty() || type.equals(p.type)))) {
                rows.add(d.activityRow(r, p));
            }
            return page(r, rows);
        });

        s.route("index/getIntegralByStudy", r -> {
            boolean mine = Boolean.parseBoolean(r.str("likeAndFollowFlag"));
            String studyType = r.str("studyType"), key = r.str("key");
            ContentData.UserState st = r.user() == null ? new ContentData.UserState() : d.user(r.user().id);
            List<Object> rows = new ArrayList<>();
            for (ContentData.Pub p : select(d, p -> p.studyType != null
                    && (!mine || st.like.containsKey(p.id) || st.keep.containsKey(p.id))
                    && (studyType.isEmpty() || studyType.equals(p.studyType)) && p.title.contains(key))) {
                rows.add(d.learnRow(r, p));
            }
            return page(r, rows);
        });

        s.route("index/getCorrectList", r -> showcases(d, r, r.str("key")));
        s.route("index/getCorrectScroll", r -> showcases(d, r, ""));

        s.route("index/getPubDetail", r -> {
            ContentData.Pub p = pub(d, r);
            Store.User u = r.user();
            p.views++;
            if (u != null) d.user(u.id).viewed.put(p.id, ContentData.now());
            ContentData.UserState st = u == null ? new ContentData.UserState() : d.user(u.id);
            ContentData.Upload up = d.upload(u, p);
            List<String> photos = new ArrayList<>();
            if (up != null) for (String url : up.urls) photos.add(d.fileUrl(r, url));
            return obj("id", p.id, "url", d.fileUrl(r, p.url), "pic", d.fileUrl(r, p.pic), "title", p.title,
                    "description", p.description, "createDate", ContentData.date(p.createdAt), "views", String.valueOf(p.views),
                    "bill", p.bill, "likeFlag", st.like.containsKey(p.id), "keepFlag", st.keep.containsKey(p.id),
                    "fileName", p.fileName, "rewardDuration", p.rewardDuration, "studyType", p.studyType,
                    "documentType", p.documentType, "content", p.content, "beginDate", ContentData.date(p.beginAt),
                    "endDate", ContentData.date(p.endAt), "address", p.address, "attentionFlag", st.attention.containsKey(p.id),
                    "stintNum", p.stintNum, "status", p.status(), "teamType", p.teamType, "levelList", p.levelList,
                    "partakeType", p.partakeType, "photographTime", p.photographTime,
                    "photographUrls", String.join(",", photos), "passStatus", up == null ? "" : up.passStatus,
                    "denyReason", up == null ? "" : up.denyReason);
        });

        s.route("index/getRecommendVideo", r -> {
            String id = r.str("id");
            List<Object> rows = new ArrayList<>();
            for (ContentData.Pub p : select(d, p -> "2".equals(p.documentType) && !p.id.equals(id))) {
                if (rows.size() == 6) break;
                rows.add(obj("id", p.id, "pic", d.fileUrl(r, p.pic), "title", p.title,
                        "createDate", ContentData.date(p.createdAt), "videoDuration", p.videoDuration));
            }
            return StubServer.page(rows);
        });

        s.route("index/publishAttention", r -> {
            Store.User u = me(r);
            ContentData.Pub p = activity(d, r);
            if (d.attends(u, p)) throw new ApiException(p.stintNum == 0 ? "已关注该活动" : "已报名该活动");
            if (p.status() == 2) throw new ApiException("活动已结束");
            if (p.stintNum != 0 && p.isFamily() && u.familyId.isEmpty()) throw new ApiException("家庭活动,请先创建或加入家庭");
            if (p.stintNum != 0 && d.participants(p) >= p.stintNum) throw new ApiException("报名人数已满");
            for (Store.User o : d.household(u, p)) {
                if (d.user(o.id).attention.put(p.id, ContentData.now()) == null) p.follows++;
            }
            return null;
        });

        s.route("index/unPublishAttention", r -> {
            Store.User u = me(r);
            ContentData.Pub p = activity(d, r);
            if (!d.attends(u, p)) throw new ApiException(p.stintNum == 0 ? "未关注该活动" : "未报名该活动");
            if (p.isFamily() && p.stintNum != 0 && !"1".equals(u.htype)) throw new ApiException("家庭活动,管理员才可以取消");
            for (Store.User o : d.household(u, p)) {
                if (d.user(o.id).attention.remove(p.id) != null) p.follows--;
            }
            return null;
        });

        s.route("index/publishKeep", r -> {
            ContentData.Pub p = pub(d, r);
            if (d.user(me(r).id).keep.put(p.id, ContentData.now()) == null) p.collects++;
            return null;
        });

        s.route("index/unPublishKeep", r -> {
            ContentData.Pub p = pub(d, r);
            if (d.user(me(r).id).keep.remove(p.id) != null) p.collects--;
            return null;
        });

        s.route("index/publishLike", r -> {
            ContentData.Pub p = pub(d, r);
            if (d.user(me(r).id).like.put(p.id, ContentData.now()) == null) p.likes++;
            return null;
        });

        s.route("index/unPublishLike", r -> {
            ContentData.Pub p = pub(d, r);
            if (d.user(me(r).id).like.remove(p.id) != null) p.likes--;
            return null;
        });

        s.route("index/addShares", r -> {
            pub(d, r).shares++;
            return null;
        });

        s.route("index/completeView", r -> {
            Store.User u = me(r);
            ContentData.Pub p = pub(d, r);
            ContentData.UserState st = d.user(u.id);
            if (p.bill <= 0) throw new ApiException("该内容没有学习积分");
            if (st.studied.containsKey(p.id)) throw new ApiException("已获得过该内容的学习积分");
            if (p.status() != 1) throw new ApiException("不在学习时间内");
            st.studied.put(p.id, ContentData.now());
            d.take(u, p, p.bill, "学习");
            return null;
        });

        s.route("index/uploadIntegralImg", r -> {
            Store.User u = me(r);
            ContentData.Pub p = activity(d, r);
            if (!"2".equals(p.partakeType)) throw new ApiException("该活动不需要上传照片");
            if (p.stintNum != 0 && !d.attends(u, p)) throw new ApiException("请先报名后，在上传活动图片");
            if ("1".equals(p.photographTime) && p.status() == 0) throw new ApiException("请在活动开始后，在上传活动图片");
            if ("1".equals(p.photographTime) && p.status() == 2) throw new ApiException("活动已结束");
            ContentData.Upload old = d.upload(u, p);
            if (old != null && "0".equals(old.passStatus)) throw new ApiException("照片正在审核中");
            if (old != null && "2".equals(old.passStatus)) throw new ApiException("照片已审核通过");
            List<String> urls = new ArrayList<>();
            JsonElement e = r.body().get("urls");
            if (e != null && e.isJsonArray()) {
                for (JsonElement url : (JsonArray) e) if (!url.getAsString().trim().isEmpty()) urls.add(url.getAsString().trim());
            } else if (!r.str("urls").isEmpty()) {
                urls.addAll(Arrays.asList(r.str("urls").split(",")));
            }
            if (urls.isEmpty()) throw new ApiException("请上传图片");
            d.submit(u, p, urls);
            return null;
        });

        s.route("index/checkIn", r -> {
            Store.User u = me(r);
            String code = r.need("code");
            List<ContentData.Pub> found = select(d, p -> code.equals(p.signCode));
            if (found.isEmpty()) throw new ApiException("无效的签到码");
            checkIn(d, u, found.get(0), "您");
            return null;
        });

        s.route("index/checkInByUser", r -> {
            if (!me(r).checker) throw new ApiException("您没有核销权限");
            ContentData.Pub p = d.pub(r.need("pubId"));
            if (p == null || !p.isActivity()) throw new ApiException("活动不存在");
            String code = r.need("userCode");
            Store.User u = store.user(code);
            if (u == null) u = store.userByIdCard(code);
            if (u == null) u = store.userByPhone(code);
            if (u == null) throw new ApiException("无效的用户码");
            checkIn(d, u, p, u.realName);
            return null;
        });

        s.route("index/billText", r -> obj("text", d.billText()));

        s.route("index/getPosition", r -> {
            Store.User u = store.user(r.need("uid"));
            if (u == null) throw new ApiException("用户不存在");
            String vid = d.pendingVillage(u.id);
            return obj("vid", vid == null ? "" : vid, "newPName", vid == null ? "" : placeName(store, vid));
        });

        s.route("index/updatePosition", r -> {
            Store.User u = store.user(r.need("uid"));
            if (u == null) throw new ApiException("用户不存在");
            String vid = r.need("vid"), type = r.need("type"), pending = d.pendingVillage(u.id);
            if (type.equals("1")) {
                Store.Area village = store.area(vid);
                if (village == null || !village.type.equals("5")) throw new ApiException("所选村不存在");
                if (vid.equals(u.vid)) throw new ApiException("请选择新的生活地址");
                if (pending != null) throw new ApiException("已有待审核的地址变更");
                d.requestVillage(u.id, vid);
            } else if (type.equals("2")) {
                if (!vid.equals(pending)) throw new ApiException("没有待审核的地址变更");
                d.cancelVillage(u.id);
            } else {
                throw new ApiException("变更类型错误");
            }
            return null;
        });
    }

    /** Headline news and the points items flagged as headlines, newest first, whose title has key. */
    static List<ContentData.Pub> headlines(ContentData d, String key) {
        return select(d, p -> (p.mainType == 2 || p.headline) && p.title.contains(key));
    }

    /** The activities, and learning items with points, that run on the day. */
    static List<ContentData.Pub> pointsItems(ContentData d, LocalDate day) {
        return select(d, p -> p.mainType == 4 && (p.isActivity() || p.bill > 0) && p.runsOn(day));
    }

    static Object showcases(ContentData d, Request r, String key) throws ApiException {
        String type = r.str("type");
        List<Object> rows = new ArrayList<>();
        for (ContentData.Pub p : select(d, p -> p.mainType == 3 && (type.isEmpty() || type.equals(p.type)) && p.title.contains(key))) {
            rows.add(d.showcaseRow(r, p));
        }
        return page(r, rows);
    }

    /** Scan check-in of the user (who: how replies name the user) at a running activity: records it and pays its points. */
    static void checkIn(ContentData d, Store.User u, ContentData.Pub p, String who) throws ApiException {
        if (!"1".equals(p.partakeType)) throw new ApiException("该活动不需要扫码签到");
        if (p.status() == 0) throw new ApiException("活动未开始");
        if (p.status() == 2) throw new ApiException("活动已结束");
        if (p.stintNum != 0 && !d.attends(u, p)) throw new ApiException(who + "未报名该活动");
        for (ContentData.Take t : d.user(u.id).takes) {
            if (t.pub.equals(p.id)) throw new ApiException(who + "已签到，请勿重复签到");
        }
        d.take(u, p, p.bill, "活动签到");
    }

    /** Publications that pass the test, newest first. */
    static List<ContentData.Pub> select(ContentData d, Predicate<ContentData.Pub> test) {
        List<ContentData.Pub> out = new ArrayList<>();
        for (ContentData.Pub p : d.pubs()) if (test.test(p)) out.add(p);
        out.sort(NEWEST);
        return out;
    }

    static ContentData.Pub pub(ContentData d, Request r) throws ApiException {
        ContentData.Pub p = d.pub(r.need("id"));
        if (p == null) throw new ApiException("内容不存在");
        return p;
    }

    static ContentData.Pub activity(ContentData d, Request r) throws ApiException {
        ContentData.Pub p = pub(d, r);
        if (!p.isActivity()) throw new ApiException("活动不存在");
        return p;
    }

    static Store.User me(Request r) throws ApiException {
        if (r.user() == null) throw new ApiException(401, "登录已失效，请重新登录");
        return r.user();
    }

    /** "湖南省长沙市长沙县黄兴镇蓝田村": the village's name after those of the areas above it. */
    static String placeName(Store store, String vid) {
        StringBuilder name = new StringBuilder();
        for (Store.Area a = store.area(vid); a != null; a = store.area(a.pid)) name.insert(0, a.name);
        return name.toString();
    }
}
