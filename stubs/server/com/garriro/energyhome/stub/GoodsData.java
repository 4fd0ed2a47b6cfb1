// Stand-in for the app's unreachable server (a test/run double): the points store's state — goods
// with their SKUs, exchange orders, collected goods, restock reservations and every user's points
// ledger — seeded from goods.json (and the images in goods/) beside this class. Other areas reach it
// with s.part(GoodsData.class, () -> new GoodsData(s.store())).
package com.garriro.energyhome.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garriro.energyhome.stub.StubServer.obj;

public class GoodsData {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Category {
        public String id = "", cateName = "";
    }

    /** A group of the store's filter drawer ("服务", "积分区间", "销量区间") and its chips. */
    public static class Filter {
        public String name = "";
        public List<Chip> childList = new ArrayList<>();
    }

    public static class Chip {
        public String name = "", minValue = "", maxValue = "";
    }

    public static class Sku {
        public String id = "", skuValue = "", image = "";
        public int price, stock;
    }

    public static class Goods {
        public String id = "", cateId = "", storeName = "", description = "", addTime = "";
        /** The label of the goods' one SKU group, e.g. "规格". */
        public String skuLabel = "";
        public int sales, isFamily;
        public List<String> services = new ArrayList<>(), images = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();

        /** The lowest SKU price, the points the lists show and filter and sort by. */
        public int integral() {
            int min = Integer.MAX_VALUE;
            for (Sku k : skus) min = Math.min(min, k.price);
            return skus.isEmpty() ? 0 : min;
        }

        public int maxIntegral() {
            int max = 0;
            for (Sku k : skus) max = Math.max(max, k.price);
            return max;
        }

        /** Stock of all SKUs together; 0 means out of stock. */
        public int stock() {
            int sum = 0;
            for (Sku k : skus) sum += k.stock;
            return sum;
        }

        public Sku sku(String id) {
            for (Sku k : skus) if (k.id.equals(id)) return k;
            return null;
        }
    }

    /** An exchange order. status "1" placed, "2" purchased, "3" delivered, "4" received (confirmed by the user). */
    public static class Order {
        public String id = "", orderId = "", uid = "", productId = "", skuId = "", skuValue = "";
        public String storeName = "", image = "";
        /** "2" personal points, "1" the family's points. */
        public String integralType = "2";
        public String status = "1";
        public String addTime = "", purchTime = "", receiptTime = "";
        public int num, price;
        /** price × num, the points the exchange took. */
        public int points;
    }

    /** One entry of a user's points ledger: pm "1" earned, "2" spent; bill is the amount. */
    public static class Bill {
        public String uid = "", createDate = "", description = "", pm = "1";
        public int bill;
    }

    private final Store store;
    private final List<Category> categories;
    private final List<Filter> filters;
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Bill> ledger = new ArrayList<>();
    private final Map<String, List<String>> collections = new HashMap<>();
    private final Map<String, List<String>> reservations = new HashMap<>();
    /** Image file name in goods/ → key of the Store file it is served as. */
    private final Map<String, String> imageKeys = new HashMap<>();
    private int nextOrderId = 1;

    public static GoodsData of(StubServer s) {
        return s.part(GoodsData.class, () -> new GoodsData(s.store()));
    }

    public GoodsData(Store store) {
        this.store = store;
        Gson gson = new Gson();
        JsonObject seed = Store.json("goods.json");
        categories = gson.fromJson(seed.get("categories"), new TypeToken<List<Category>>() {}.getType());
        filters = gson.fromJson(seed.get("searchService"), new TypeToken<List<Filter>>() {}.getType());
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            Goods g = gson.fromJson(e, Goods.class);
            goods.put(g.id, g);
            for (String image : g.images) imageKey(image);
            for (Sku k : g.skus) imageKey(k.image);
        }
        List<Store.User> seededUsers = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) seededUsers.add(store.addUser(gson.fromJson(e, Store.User.class)));
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : seed.getAsJsonArray("ledger")) {
            JsonObject o = e.getAsJsonObject();
            Bill b = new Bill();
            b.uid = o.get("uid").getAsString();
            b.bill = o.get("bill").getAsInt();
            b.description = o.get("description").getAsString();
            b.createDate = now.minusDays(o.get("daysAgo").getAsInt()).format(TIME);
            ledger.add(b);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = goods.get(o.get("productId").getAsString());
            Sku k = g.sku(o.get("skuId").getAsString());
            Order order = newOrder(o.get("uid").getAsString(), g, k, o.get("num").getAsInt(),
                    o.get("integralType").getAsString(), now.minusDays(o.get("daysAgo").getAsInt()));
            order.status = o.get("status").getAsString();
            if (o.has("purchDaysAgo")) order.purchTime = now.minusDays(o.get("purchDaysAgo").getAsInt()).format(TIME);
            if (o.has("receiptDaysAgo")) order.receiptTime = now.minusDays(o.get("receiptDaysAgo").getAsInt()).format(TIME);
            ledger.add(spendEntry(order.uid, order.points, "兑换商品：" + g.storeName, order.addTime));
        }
        // The seed's own users hold what their ledger leaves (seed.json's users come with their points).
        for (Store.User u : seededUsers) {
            u.points = 0;
            for (Bill b : bills(u.id)) u.points += "1".equals(b.pm) ? b.bill : -b.bill;
        }
        Map<String, List<String>> m = gson.fromJson(seed.get("collections"), new TypeToken<Map<String, List<String>>>() {}.getType());
        collections.putAll(m);
        m = gson.fromJson(seed.get("reservations"), new TypeToken<Map<String, List<String>>>() {}.getType());
        reservations.putAll(m);
    }

    private void imageKey(String name) {
        if (!imageKeys.containsKey(name)) imageKeys.put(name, store.putFile(name, Store.bytes("goods/" + name)));
    }

    /** The URL an image of goods/ is served under, as the caller addressed this server. */
    public String imageUrl(Request r, String name) {
        return r.baseUrl() + StubServer.FILES + imageKeys.get(name);
    }

    public List<Category> categories() {
        return categories;
    }

    public List<Filter> filters() {
        return filters;
    }

    /** All goods in seed order. */
    public List<Goods> goods() {
        return new ArrayList<>(goods.values());
    }

    public Goods goods(String id) {
        return goods.get(id);
    }

    /** A goods item as a row of a goods list (GoodsBean's fields). */
    public Map<String, Object> row(Goods g, Request r) {
        List<String> urls = new ArrayList<>();
        for (String image : g.images) urls.add(imageUrl(r, image));
        return obj("id", g.id, "storeName", g.storeName, "integral", String.valueOf(g.integral()),
                "minIntegral", String.valueOf(g.integral()), "maxIntegral", String.valueOf(g.maxIntegral()),
                "image", urls.isEmpty() ? "" : urls.get(0), "sliderImage", String.join(",", urls),
                "stock", String.valueOf(g.stock()), "sales", String.valueOf(g.sales), "isFamily", g.isFamily);
    }

    // ---- orders

    private Order newOrder(String uid, Goods g, Sku k, int num, String integralType, LocalDateTime time) {
        Order o = new Order();
        o.id = String.valueOf(nextOrderId++);
        o.orderId = "DH" + time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", Integer.parseInt(o.id));
        o.uid = uid;
        o.productId = g.id;
        o.skuId = k.id;
        o.skuValue = k.skuValue;
        o.storeName = g.storeName;
        o.image = k.image;
        o.num = num;
        o.price = k.price;
        o.points = k.price * num;
        o.integralType = integralType;
        o.addTime = time.format(TIME);
        orders.add(o);
        return o;
    }

    /**
     * Exchanges num of the goods' SKU for the user: takes price × num points from the user ("2") or
     * from the family ("1": family goods only, family admin only; the family's pool is the sum of its
     * members' points, taken from the admin first, then from the members in id order), lowers the
     * SKU's stock, raises the goods' sales and records the order and the ledger entries.
     */
    public Order exchange(Store.User u, Goods g, Sku k, int num, String integralType) throws ApiException {
        if (num < 1) throw new ApiException("兑换数量至少为1");
        if (k.stock < num) throw new ApiException("库存不足，当前库存" + k.stock);
        int cost = k.price * num;
        List<Store.User> payers = new ArrayList<>();
        if ("1".equals(integralType)) {
            if (g.isFamily != 1) throw new ApiException("该商品不支持家庭积分兑换");
            if (!"1".equals(u.htype)) throw new ApiException("只有家庭管理员才能使用家庭积分兑换");
            payers.add(u);
            for (Store.User m : family(u)) if (m != u) payers.add(m);
            int pool = 0;
            for (Store.User m : payers) pool += m.points;
            if (pool < cost) throw new ApiException("家庭积分不足，需要" + cost + "积分，家庭积分" + pool);
        } else if ("2".equals(integralType)) {
            if (u.points < cost) throw new ApiException("积分不足，需要" + cost + "积分，您的积分" + u.points);
            payers.add(u);
        } else {
            throw new ApiException("兑换方式错误");
        }
        Order o = newOrder(u.id, g, k, num, integralType, LocalDateTime.now());
        int left = cost;
        for (Store.User m : payers) {
            int take = Math.min(left, Math.max(m.points, 0));
            if (take > 0) spend(m, take, ("1".equals(integralType) ? "家庭兑换商品：" : "兑换商品：") + g.storeName);
            left -= take;
        }
        k.stock -= num;
        g.sales += num;
        return o;
    }

    /** The user's orders, newest first. */
    public List<Order> orders(String uid) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) if (o.uid.equals(uid)) out.add(0, o);
        return out;
    }

    public Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    public void removeOrder(Order o) {
        orders.remove(o);
    }

    /** An order as OrderBean's fields. */
    public Map<String, Object> row(Order o, Request r) {
        return obj("id", o.id, "orderId", o.orderId, "image", imageUrl(r, o.image), "storeName", o.storeName,
                "integral", String.valueOf(o.points), "addTime", o.addTime, "purchTime", o.purchTime,
                "receiptTime", o.receiptTime, "status", o.status, "productId", o.productId);
    }

    // ---- collections and reservations

    /** The goods the user collected, latest first. */
    public List<Goods> collections(String uid) {
        return goodsOf(collections.get(uid));
    }

    public boolean collected(String uid, String goodsId) {
        return collections.getOrDefault(uid, new ArrayList<>()).contains(goodsId);
    }

    public void collect(String uid, String goodsId) {
        List<String> ids = collections.computeIfAbsent(uid, k -> new ArrayList<>());
        ids.remove(goodsId);
        ids.add(goodsId);
    }

    public void uncollect(String uid, String goodsId) {
        collections.getOrDefault(uid, new ArrayList<>()).remove(goodsId);
    }

    /** The goods the user asked to be reminded of when restocked, latest first. */
    public List<Goods> reservations(String uid) {
        return goodsOf(reservations.get(uid));
    }

    public boolean reserved(String uid, String goodsId) {
        return reservations.getOrDefault(uid, new ArrayList<>()).contains(goodsId);
    }

    public void reserve(String uid, String goodsId) {
        reservations.computeIfAbsent(uid, k -> new ArrayList<>()).add(goodsId);
    }

    private List<Goods> goodsOf(List<String> ids) {
        List<Goods> out = new ArrayList<>();
        if (ids != null) for (String id : ids) out.add(0, goods.get(id));
        return out;
    }

    // ---- points ledger

    /** Gives the user points and records why. */
    public void earn(Store.User u, int amount, String reason) {
        u.points += amount;
        Bill b = new Bill();
        b.uid = u.id;
        b.bill = amount;
        b.description = reason;
        b.createDate = LocalDateTime.now().format(TIME);
        ledger.add(b);
    }

    /** Takes points from the user and records why. */
    public void spend(Store.User u, int amount, String reason) {
        u.points -= amount;
        ledger.add(spendEntry(u.id, amount, reason, LocalDateTime.now().format(TIME)));
    }

    private static Bill spendEntry(String uid, int amount, String reason, String time) {
        Bill b = new Bill();
        b.uid = uid;
        b.pm = "2";
        b.bill = amount;
        b.description = reason;
        b.createDate = time;
        return b;
    }

    /** The user's ledger, newest first. */
    public List<Bill> bills(String uid) {
        List<Bill> out = new ArrayList<>();
        for (Bill b : ledger) if (b.uid.equals(uid)) out.add(b);
        out.sort(Comparator.comparing((Bill b) -> b.createDate).reversed());
        return out;
    }

    /** Points the users earned from the given time on (null: ever). */
    public int earned(Collection<Store.User> users, LocalDateTime since) {
        String from = since == null ? "" : since.format(TIME);
        int sum = 0;
        for (Store.User u : users) {
            for (Bill b : ledger) {
                if (b.uid.equals(u.id) && "1".equals(b.pm) && b.createDate.compareTo(from) >= 0) sum += b.bill;
            }
        }
        return sum;
    }

    /** The members (admin and members, htype "1"/"2") of the user's family; empty without one. */
    public List<Store.User> family(Store.User u) {
        List<Store.User> out = new ArrayList<>();
        if (u.familyId.isEmpty()) return out;
        for (Store.User m : store.users()) {
            if (m.familyId.equals(u.familyId) && ("1".equals(m.htype) || "2".equals(m.htype))) out.add(m);
        }
        return out;
    }
}
