// Stand-in for the app's unreachable server (a test/run double): the account area of calls —
// SMS codes, register, login, password reset, area picking, locating the nearest village, file
// upload, push registration and the user's summary with points.
package com.garriro.energyhome.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.garriro.energyhome.stub.StubServer.obj;

public class AccountApi {
    /** Villages farther than this from the given coordinates are not offered by anonymous/location. */
    static final double MAX_KM = 50;

    public static void register(StubServer s) {
        Store store = s.store();
        SmsGateway sms = s.sms();

        s.route("anonymous/getCode", r -> {
            String phone = r.need("phone"), type = r.need("type");
            boolean known = store.userByPhone(phone) != null;
            if (type.equals("1")) {
                if (known) throw new ApiException("该手机号已注册");
            } else if (type.equals("2") || type.equals("3")) {
                if (!known) throw new ApiException("该手机号未注册");
            } else {
                throw new ApiException("验证码类型错误");
            }
            sms.send(phone, type);
            return null;
        });

        s.route("anonymous/register", r -> {
            String idCard = r.need("idCard"), vid = r.need("vid"), phone = r.str("phone");
            Store.User u = new Store.User();
            u.realName = r.need("realName");
            u.password = r.need("password");
            if (store.userByIdCard(idCard) != null) throw new ApiException("该身份证号已注册");
            Store.Area village = store.area(vid);
            if (village == null || !village.type.equals("5")) throw new ApiException("所选村不存在");
            if (!phone.isEmpty()) {
                if (!sms.check(phone, r.str("code"))) throw new ApiException("验证码错误");
                if (store.userByPhone(phone) != null) throw new ApiException("该手机号已注册");
            }
            u.name = u.realName;
            u.idCard = idCard;
            u.phone = phone;
            u.vid = vid;
            u.sex = r.str("sex");
            u.education = r.str("education");
            u.political = r.str("political");
            store.addUser(u);
            return userInfo(store, u);
        });

        s.route("anonymous/loginByPwd", r -> {
            String password = r.need("password"), phone = r.str("phone");
            Store.User u = phone.isEmpty() ? store.userByIdCard(r.str("idCard")) : store.userByPhone(phone);
            if (u == null || !u.password.equals(password)) throw new ApiException("账号或密码错误");
            return userInfo(store, u);
        });

        s.route("anonymous/loginByCode", r -> {
            String phone = r.need("phone");
            if (!sms.check(phone, r.need("code"))) throw new ApiException("验证码错误");
            Store.User u = store.userByPhone(phone);
            if (u == null) throw new ApiException("该手机号未注册");
            return userInfo(store, u);
        });

        s.route("anonymous/codeValidated", r -> {
            String phone = r.need("phone");
            if (!sms.check(phone, r.need("code"))) throw new ApiException("验证码错误");
            store.allowReset(phone);
            return null;
        });

        s.route("anonymous/resetPwd", r -> {
            String phone = r.need("phone"), password = r.need("password");
            Store.User u = store.userByPhone(phone);
            if (u == null) throw new ApiException("该手机号未注册");
            if (!store.takeReset(phone)) throw new ApiException("请先验证手机验证码");
            u.password = password;
            return null;
        });

        s.route("anonymous/selectPosition", r -> {
            List<Object> rows = new ArrayList<>();
            for (Store.Area a : store.areas(r.need("pid"), r.need("type"))) rows.add(obj("code", a.id, "name", a.name));
            return StubServer.page(rows);
        });

        s.route("anonymous/location", r -> {
            double lng, lat;
            try {
                lng = Double.parseDouble(r.need("longitude"));
                lat = Double.parseDouble(r.need("latitude"));
            } catch (NumberFormatException e) {
                throw new ApiException("经纬度格式错误");
            }
            Store.Area best = null;
            double bestKm = MAX_KM;
            for (Store.Area a : store.allAreas()) {
                double km = a.type.equals("5") ? km(lat, lng, a.lat, a.lng) : Double.MAX_VALUE;
                if (km <= bestKm) {
                    best = a;
                    bestKm = km;
                }
            }
            Map<String, Object> m = obj("id", best == null ? "" : best.id);
            m.putAll(place(store, best == null ? "" : best.id));
            return m;
        });

        s.route("anonymous/uploadFile", r -> {
            if (r.fileBytes() == null) throw new ApiException("缺少文件file");
            return obj("fileUrl", r.baseUrl() + StubServer.FILES + store.putFile(r.fileName(), r.fileBytes()));
        });

        s.route("anonymous/savePushInfo", r -> {
            String regId = r.need("regId");
            Store.User u = store.user(r.need("uid"));
            if (u == null) throw new ApiException("用户不存在");
            u.pushRegId = regId;
            return null;
        });

        s.route("user/getUserAndBillInfo", r -> {
            Store.User u = StubServer.userOrCaller(store, r, "uid");
            return obj("id", u.id, "name", u.name, "realName", u.realName,
                    "pName", IndexApi.placeName(store, u.vid),
                    "billing", String.valueOf(u.points), "htype", u.htype, "logo", u.logo,
                    "hxyStatus", u.checker ? "2" : "1");
        });
    }

    /** The login/register reply, with a fresh token. */
    static Map<String, Object> userInfo(Store store, Store.User u) {
        Map<String, Object> m = obj("id", u.id, "token", store.newToken(u), "realName", u.realName,
                "phone", u.phone, "idCard", u.idCard, "sex", u.sex, "education", u.education,
                "political", u.political, "logo", u.logo, "pid", u.vid);
        m.putAll(place(store, u.vid));
        return m;
    }

    /** Ids and names of the village and the areas above it ("" where unknown). */
    static Map<String, Object> place(Store store, String villageId) {
        Map<String, Object> m = obj("provinceId", "", "cityId", "", "countyId", "", "townId", "", "villageId", "",
                "cityName", "", "countyName", "", "townName", "", "villageName", "");
        String[] levels = {"", "province", "city", "county", "town", "village"};
        for (Store.Area a = store.area(villageId); a != null; a = store.area(a.pid)) {
            String level = levels[Integer.parseInt(a.type)];
            m.put(level + "Id", a.id);
            if (!level.equals("province")) m.put(level + "Name", a.name);
        }
        return m;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
