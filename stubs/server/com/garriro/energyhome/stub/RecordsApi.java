// Stand-in for the app's unreachable server (a test/run double): the mine tab's orders, collections, followed activities, records, reservations and points detail.
// It keeps no state of its own: it reads and changes the index area's ContentData (followed
// activities, collected publications, activities taken part in) and the points store's GoodsData
// (orders, collected and reserved goods, the points ledger).
package com.garriro.energyhome.stub;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.garriro.energyhome.stub.StubServer.page;
import static com.garriro.energyhome.stub.StubServer.obj;

public class RecordsApi {
    public static void register(StubServer s) {
        Store store = s.store();
        ContentData content = ContentData.of(s);
        GoodsData goods = GoodsData.of(s);

        // type "0" (or "") all, "1" not yet signed for, "2" signed for; newest first.
        s.route("order/list", r -> {
            Store.User u = StubServer.userOrCaller(store, r, "uid");
            String type = r.str("type");
            if (!type.matches("[012]?")) throw new ApiException("订单类型错误");
            List<Object> rows = new ArrayList<>();
            for (GoodsData.Order o : goods.orders(u.id)) {
                boolean signed = "4".equals(o.status);
                if (type.equals("1") && signed || type.equals("2") && !signed) continue;
                rows.add(goods.row(o, r));
            }
            return page(r, rows);
        });

        s.route("order/detail", r -> goods.row(order(goods, r), r));

        // Only a delivered order ("3") can be signed for; it becomes "4".
        s.route("order/confirmOrder", r -> {
            GoodsData.Order o = order(goods, r);
            if (!"3".equals(o.status)) throw new ApiException("订单尚未送达，不能确认收货");
            o.status = "4";
            return null;
        });

        // Only a signed-for order can be deleted.
        s.route("order/delOrder", r -> {
            GoodsData.Order o = order(goods, r);
            if (!"4".equals(o.status)) throw new ApiException("订单未完成，不能删除");
            goods.removeOrder(o);
            return null;
        });

        // The goods the user asked to be reminded of: type "1" back in stock, "2" still out of
        // stock, "0" (or "") all; minBill/maxBill bound their points ("" for no bound).
        s.route("goods/billRemindProductList", r -> {
            Store.User u = StubServer.userOrCaller(store, r, "uid");
            String type = r.str("type");
            if (!type.matches("[012]?")) throw new ApiException("商品类型错误");
            Integer min = number(r, "minBill"), max = number(r, "maxBill");
            if (min != null && max != null && min > max) throw new ApiException("最低积分不能高于最高积分");
            List<Object> rows = new ArrayList<>();
            for (GoodsData.Goods g : goods.reservations(u.id)) {
                boolean inStock = g.stock() > 0;
                if (type.equals("1") && !inStock || type.equals("2") && inStock) continue;
                if (min != null && g.integral() < min || max != null && g.integral() > max) continue;
                rows.add(goods.row(g, r));
            }
            return page(r, rows);
        });

        s.route("goods/collectProductList", r -> {
            List<Object> rows = new ArrayList<>();
            for (GoodsData.Goods g : goods.collections(IndexApi.me(r).id)) rows.add(goods.row(g, r));
            return page(r, rows);
        });

        // The publications of one column (mainType 4 能量家园, 3 传递正能量, 2 头条快讯) the user
        // collected, latest collected first.
        s.route("index/getKeepList", r -> {
            Store.User u = IndexApi.me(r);
            String mainType = r.need("mainType");
            List<Object> rows = new ArrayList<>();
            for (String id : latestFirst(content.user(u.id).keep)) {
                ContentData.Pub p = content.pub(id);
                if (String.valueOf(p.mainType).equals(mainType)) rows.add(content.collectRow(r, p));
            }
            return page(r, rows);
        });

        // Followed activities that run in the months from beginDate to endDate ("yyyy-MM", either
        // may be ""), latest followed first.
        s.route("index/getAttentionList", r -> {
            Store.User u = IndexApi.me(r);
            YearMonth[] range = range(r);
            List<Object> rows = new ArrayList<>();
            for (String id : latestFirst(content.user(u.id).attention)) {
                ContentData.Pub p = content.pub(id);
                if (p.isActivity() && runsIn(p, range)) rows.add(content.activityRow(r, p));
            }
            return page(r, rows);
        });

        // Activities of one type the user took part in (with the points each earned), in the
        // month range; sortType "1" points, "2" activity date, sorted "1" up, "2" down; unsorted,
        // the latest taken part in first.
        s.route("index/getPartakeList", r -> {
            Store.User u = IndexApi.me(r);
            String type = r.str("type"), sortType = r.str("sortType"), sorted = r.str("sorted");
            YearMonth[] range = range(r);
            if (!sortType.matches("[12]?") || !sorted.matches("[12]?")) throw new ApiException("排序方式错误");
            List<ContentData.Take> takes = new ArrayList<>();
            for (ContentData.Take t : content.user(u.id).takes) {
                ContentData.Pub p = content.pub(t.pub);
                if (p.isActivity() && (type.isEmpty() || type.equals(p.type)) && runsIn(p, range)) takes.add(t);
            }
            Comparator<ContentData.Take> order = Comparator.comparing((ContentData.Take t) -> t.date).reversed();
            if (!sortType.isEmpty() && !sorted.isEmpty()) {
                order = sortType.equals("1") ? Comparator.comparingInt((ContentData.Take t) -> t.bill)
                        : Comparator.comparing((ContentData.Take t) -> content.pub(t.pub).beginAt);
                if (sorted.equals("2")) order = order.reversed();
            }
            takes.sort(order);
            List<Object> rows = new ArrayList<>();
            for (ContentData.Take t : takes) {
                Map<String, Object> row = content.activityRow(r, content.pub(t.pub));
                row.put("bill", String.valueOf(t.bill));
                rows.add(row);
            }
            return page(r, rows);
        });

        // The user's point changes (GoodsData's ledger), newest first: pm "1" earned, "2" spent
        // ("" both), in one month (year and month unpadded, "" for all).
        s.route("user/billList", r -> {
            Store.User u = StubServer.userOrCaller(store, r, "userId");
            String pm = r.str("pm"), year = r.str("year"), month = r.str("month");
            if (!pm.matches("[12]?")) throw new ApiException("收支类型错误");
            String prefix = "";
            if (!year.isEmpty()) {
                prefix = year + "-";
                if (!month.isEmpty()) {
                    if (!month.matches("[1-9]|1[0-2]")) throw new ApiException("月份错误");
                    prefix += String.format("%02d", Integer.parseInt(month));
                }
            }
            // bills() is newest first already.
            List<Object> rows = new ArrayList<>();
            for (GoodsData.Bill b : goods.bills(u.id)) {
                if (!pm.isEmpty() && !pm.equals(b.pm) || !b.createDate.startsWith(prefix)) continue;
                rows.add(obj("createDate", b.createDate, "description", b.description, "pm", b.pm, "bill", String.valueOf(b.bill)));
            }
            return page(r, rows);
        });
    }

    /** The caller's order named by id. */
    private static GoodsData.Order order(GoodsData goods, Request r) throws ApiException {
        Store.User u = IndexApi.me(r);
        GoodsData.Order o = goods.order(r.need("id"));
        if (o == null || !o.uid.equals(u.id)) throw new ApiException("订单不存在");
        return o;
    }

    private static Integer number(Request r, String key) throws ApiException {
        String v = r.str(key);
        if (v.isEmpty()) return null;
        try {
            return Integer.valueOf(v);
        } catch (NumberFormatException e) {
            throw new ApiException("积分范围格式错误");
        }
    }

    /** The months beginDate and endDate ("yyyy-MM", null when empty); refuses a range that ends before it starts. */
    private static YearMonth[] range(Request r) throws ApiException {
        YearMonth[] range = new YearMonth[2];
        String[] keys = {"beginDate", "endDate"};
        for (int i = 0; i < 2; i++) {
            String v = r.str(keys[i]);
            try {
                range[i] = v.isEmpty() ? null : YearMonth.parse(v);
            } catch (DateTimeParseException e) {
                throw new ApiException("日期格式错误");
            }
        }
        if (range[0] != null && range[1] != null && range[0].isAfter(range[1])) throw new ApiException("开始日期需早于结束日期");
        return range;
    }

    /** True when the activity runs in some month of the range (a null end is open). */
    private static boolean runsIn(ContentData.Pub p, YearMonth[] range) {
        return (range[0] == null || p.endAt == null || !YearMonth.from(p.endAt).isBefore(range[0]))
                && (range[1] == null || p.beginAt == null || !YearMonth.from(p.beginAt).isAfter(range[1]));
    }

    /** The ids of a publication → time map, the latest time first. */
    private static List<String> latestFirst(Map<String, String> marks) {
        List<String> ids = new ArrayList<>(marks.keySet());
        ids.sort(Comparator.comparing(marks::get).reversed());
        return ids;
    }
}
