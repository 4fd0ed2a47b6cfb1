// Stand-in for the app's unreachable server (a test/run double): the points store: goods/*, order/creatOrder and the points ranking (user/billRank, user/myTotalBill).
package com.garriro.energyhome.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garriro.energyhome.stub.StubServer.obj;
import static com.garriro.energyhome.stub.StubServer.page;

public class GoodsApi {
    public static void register(StubServer s) {
        Store store = s.store();
        // Made now, so that the store's extra seed users exist from the start.
        GoodsData data = GoodsData.of(s);

        s.route("goods/storeCategory", r -> StubServer.page(data.categories()));

        s.route("goods/searchService", r -> StubServer.page(data.filters()));

        s.route("goods/list", r -> {
            String cateId = r.str("cateId"), id = r.str("id"), service = r.str("serviceName"), search = r.str("search");
            Integer minIntegral = bound(r, "minIntegral"), maxIntegral = bound(r, "maxIntegral");
            Integer minSale = bound(r, "minSale"), maxSale = bound(r, "maxSale");
            List<GoodsData.Goods> rows = new ArrayList<>();
            for (GoodsData.Goods g : data.goods()) {
                if (!cateId.isEmpty() && !cateId.equals(g.cateId)) continue;
                if (!id.isEmpty() && !id.equals(g.id)) continue;
                if (!service.isEmpty() && !g.services.contains(service)) continue;
                if (!search.isEmpty() && !g.storeName.contains(search)) continue;
                if (!within(g.integral(), minIntegral, maxIntegral) || !within(g.sales, minSale, maxSale)) continue;
                rows.add(g);
            }
            // type: 0 as listed, 1 newest first, 2/3 points low-high/high-low, 4/5 sales low-high/high-low.
            String type = r.str("type");
            if (type.equals("1")) {
                rows.sort(Comparator.comparing((GoodsData.Goods g) -> g.addTime).reversed());
            } else if (type.equals("2") || type.equals("3")) {
                rows.sort(Comparator.comparingInt(GoodsData.Goods::integral));
                if (type.equals("3")) Collections.reverse(rows);
            } else if (type.equals("4") || type.equals("5")) {
                rows.sort(Comparator.comparingInt((GoodsData.Goods g) -> g.sales));
                if (type.equals("5")) Collections.reverse(rows);
            } else if (!type.isEmpty() && !type.equals("0")) {
                throw new ApiException("排序方式错误");
            }
            return page(r, goodsRows(data, rows, r));
        });

        s.route("goods/selectProductListByName", r -> {
            String search = r.str("search");
            List<GoodsData.Goods> rows = new ArrayList<>();
            for (GoodsData.Goods g : data.goods()) if (g.storeName.contains(search)) rows.add(g);
            return page(r, goodsRows(data, rows, r));
        });

        s.route("goods/detail", r -> {
            GoodsData.Goods g = goods(data, r);
            List<Object> children = new ArrayList<>();
            for (GoodsData.Sku k : g.skus) children.add(obj("id", k.id, "skuValue", k.skuValue));
            Map<String, Object> m = data.row(g, r);
            m.put("description", g.description);
            m.put("skuGroup", Collections.singletonList(obj("skuValue", g.skuLabel, "childList", children)));
            m.put("collect", r.user() != null && data.collected(r.user().id, g.id) ? "1" : "0");
            return m;
        });

        s.route("goods/collectProduct", r -> {
            data.collect(login(r).id, goods(data, r).id);
            return null;
        });

        s.route("goods/collectProductCancel", r -> {
            data.uncollect(login(r).id, goods(data, r).id);
            return null;
        });

        s.route("goods/remindProduct", r -> {
            Store.User u = login(r);
            GoodsData.Goods g = goods(data, r);
            if (g.stock() > 0) throw new ApiException("商品有货，可直接兑换");
            if (data.reserved(u.id, g.id)) throw new ApiException("您已预约过该商品");
            data.reserve(u.id, g.id);
            return null;
        });

        s.route("goods/skuProductDetail", r -> {
            GoodsData.Goods g = goods(data, r);
            GoodsData.Sku k = g.sku(r.need("skuIds"));
            if (k == null) throw new ApiException("商品规格不存在");
            return obj("id", k.id, "productId", g.id, "storeName", g.storeName, "image", data.imageUrl(r, k.image),
                    "price", String.valueOf(k.price), "stock", String.valueOf(k.stock), "isFamily", g.isFamily);
        });

        s.route("order/creatOrder", r -> {
            Store.User u = store.user(r.need("uid"));
            if (u == null) throw new ApiException("用户不存在");
            GoodsData.Goods g = data.goods(r.need("productId"));
            if (g == null) throw new ApiException("商品不存在");
            GoodsData.Sku k = g.sku(r.need("productSku"));
            if (k == null) throw new ApiException("商品规格不存在");
            int num;
            try {
                num = Integer.parseInt(r.need("totalNum"));
            } catch (NumberFormatException e) {
                throw new ApiException("兑换数量错误");
            }
            return obj("id", data.exchange(u, g, k, num, r.need("integralType")).id);
        });

        s.route("user/myTotalBill", r -> {
            Store.User u = StubServer.userOrCaller(store, r, "uid");
            List<Store.User> me = Collections.singletonList(u), family = data.family(u);
            LocalDateTime month = LocalDate.now().withDayOfMonth(1).atStartOfDay();
            LocalDateTime year = LocalDate.now().withDayOfYear(1).atStartOfDay();
            return obj("bill", String.valueOf(data.earned(me, null)),
                    "homeBill", String.valueOf(data.earned(family, null)),
                    "yearBill", String.valueOf(data.earned(me, year)),
                    "homeYearBill", String.valueOf(data.earned(family, year)),
                    "monthBill", String.valueOf(data.earned(me, month)),
                    "homeMonthBill", String.valueOf(data.earned(family, month)));
        });

        // Ranks people (type "2") or families (type "1", placed where their admin lives) of the
        // asking user's area at level poiType (2 city, 3 county, 4 town, 5 village) by the points
        // they earned this month (dateType "1"), this year ("2") or ever ("3").
        s.route("user/billRank", r -> {
            Store.User u = StubServer.userOrCaller(store, r, "uid");
            String dateType = r.need("dateType"), poiType = r.need("poiType"), type = r.need("type");
            LocalDateTime since;
            if (dateType.equals("1")) since = LocalDate.now().withDayOfMonth(1).atStartOfDay();
            else if (dateType.equals("2")) since = LocalDate.now().withDayOfYear(1).atStartOfDay();
            else if (dateType.equals("3")) since = null;
            else throw new ApiException("时间类型错误");
            if (!poiType.matches("[2-5]")) throw new ApiException("区域级别错误");
            String area = areaAt(store, u.vid, poiType);
            // Entrant key → members; a family's key is its id, a person's is "u" + user id.
            Map<String, List<Store.User>> entrants = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            String mine;
            if (type.equals("2")) {
                for (Store.User m : store.users()) {
                    if (!area.equals(areaAt(store, m.vid, poiType))) continue;
                    entrants.put("u" + m.id, Collections.singletonList(m));
                    names.put("u" + m.id, m.realName);
                }
                mine = "u" + u.id;
            } else if (type.equals("1")) {
                for (Store.User m : store.users()) {
                    if (!"1".equals(m.htype) || !area.equals(areaAt(store, m.vid, poiType))) continue;
                    entrants.put(m.familyId, data.family(m));
                    names.put(m.familyId, MineApi.state(s).familyName(m.familyId));
                }
                mine = u.familyId;
            } else {
                throw new ApiException("排名类型错误");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Store.User>> e : entrants.entrySet()) {
                rows.add(obj("key", e.getKey(), "name", names.get(e.getKey()), "bill", data.earned(e.getValue(), since)));
            }
            rows.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("bill")).reversed());
            String myRank = "暂无";
            for (int i = 0; i < rows.size(); i++) {
                Map<String, Object> m = rows.get(i);
                if (m.remove("key").equals(mine)) myRank = String.valueOf(i + 1);
                m.put("bill", String.valueOf(m.get("bill")));
            }
            Map<String, Object> reply = page(r, rows);
            reply.put("myRank", myRank);
            return reply;
        });
    }

    private static List<Object> goodsRows(GoodsData data, List<GoodsData.Goods> goods, Request r) {
        List<Object> rows = new ArrayList<>();
        for (GoodsData.Goods g : goods) rows.add(data.row(g, r));
        return rows;
    }

    /** The body value as a number, null when empty. */
    private static Integer bound(Request r, String key) throws ApiException {
        String v = r.str(key);
        if (v.isEmpty()) return null;
        try {
            return Integer.valueOf(v);
        } catch (NumberFormatException e) {
            throw new ApiException(key + "格式错误");
        }
    }

    private static boolean within(int value, Integer min, Integer max) {
        return (min == null || value >= min) && (max == null || value <= max);
    }

    private static GoodsData.Goods goods(GoodsData data, Request r) throws ApiException {
        GoodsData.Goods g = data.goods(r.need("id"));
        if (g == null) throw new ApiException("商品不存在");
        return g;
    }

    private static Store.User login(Request r) throws ApiException {
        if (r.user() == null) throw new ApiException("请先登录");
        return r.user();
    }

    /** The id of the area of the given level (type) the village lies in, "" when unknown. */
    private static String areaAt(Store store, String vid, String level) {
        for (Store.Area a = store.area(vid); a != null; a = store.area(a.pid)) if (a.type.equals(level)) return a.id;
        return "";
    }
}
