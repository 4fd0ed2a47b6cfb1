// Stand-in for the app's unreachable server (a test/run double): the mine tab's profile, family, messages and suggestions.
package com.garriro.energyhome.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.garriro.energyhome.stub.StubServer.obj;
import static com.garriro.energyhome.stub.StubServer.page;

public class MineApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A pushed message: type "1" activity reservation, "2" service assistant, "3" notice; from "21" a family invitation (objId the family id). */
    public static class Message {
        public String id = "", uid = "", type = "", title = "", createDate = "", from = "", objId = "";
    }

    /** An invitation of uid into family hid by inviter: status "3" waiting, "2" accepted, "0" refused. */
    public static class Invitation {
        public String hid = "", uid = "", inviter = "", date = "", status = "";
    }

    public static class Suggestion {
        public String uid = "", content = "", date = "";
        public List<String> images = new ArrayList<>();
    }

    /** The area's state: family names, invitations, messages, suggestions, and the users allowed one ID card change. */
    public static class State {
        final Map<String, String> familyNames = new LinkedHashMap<>();
        public final List<Invitation> invitations = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Suggestion> suggestions = new ArrayList<>();
        final Set<String> idCardChange = new HashSet<>();
        int nextMessageId = 1;

        State() {
            Gson gson = new Gson();
            JsonObject seed = Store.json("mine.json");
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("families").entrySet()) {
                familyNames.put(e.getKey(), e.getValue().getAsString());
            }
            for (JsonElement e : seed.getAsJsonArray("invitations")) invitations.add(gson.fromJson(e, Invitation.class));
            for (JsonElement e : seed.getAsJsonArray("messages")) addMessage(gson.fromJson(e, Message.class));
        }

        void addMessage(Message m) {
            m.id = String.valueOf(nextMessageId++);
            messages.add(m);
        }

        /** The name the family was given (seeded, or at user/addHome). */
        String familyName(String hid) {
            return familyNames.getOrDefault(hid, "");
        }

        /** The latest invitation of uid into hid, or null. */
        Invitation invitation(String hid, String uid) {
            Invitation found = null;
            for (Invitation i : invitations) if (i.hid.equals(hid) && i.uid.equals(uid)) found = i;
            return found;
        }
    }

    /** The area's state in this server (for tests that look at what was stored). */
    public static State state(StubServer s) {
        return s.part(State.class, State::new);
    }

    public static void register(StubServer s) {
        Store store = s.store();
        SmsGateway sms = s.sms();
        State state = state(s);

        // ---- profile

        s.route("user/getUserInfo", r -> profile(self(r)));

        s.route("user/updateUserInfo", r -> {
            Store.User u = self(r);
            boolean changed = false;
            if (r.body().has("realName")) {
                u.realName = r.need("realName");
                changed = true;
            }
            if (r.body().has("sex")) {
                String sex = r.str("sex");
                // The register codes: "1" man, "2" woman.
                if (!sex.equals("1") && !sex.equals("2")) throw new ApiException("性别参数错误");
                u.sex = sex;
                changed = true;
            }
            if (r.body().has("education")) {
                u.education = r.need("education");
                changed = true;
            }
            if (r.body().has("political")) {
                u.political = r.need("political");
                changed = true;
            }
            if (r.body().has("logo")) {
                u.logo = r.need("logo");
                changed = true;
            }
            if (r.body().has("idCard")) {
                String idCard = r.need("idCard");
                if (!state.idCardChange.contains(u.id)) throw new ApiException("请先验证手机验证码");
                if (!idCard.matches("\\d{17}[0-9Xx]")) throw new ApiException("身份证号格式不正确");
                Store.User other = store.userByIdCard(idCard);
                if (other != null && other != u) throw new ApiException("该身份证号已注册");
                u.idCard = idCard.toUpperCase();
                state.idCardChange.remove(u.id);
                changed = true;
            }
            if (!changed) throw new ApiException("缺少修改内容");
            return profile(u);
        });

        // type "4": an SMS code to the user's own phone before an ID card change; type "5": to the
        // new phone before it replaces the user's phone. Both first check the user's ID card.
        s.route("user/getValidateCode", r -> {
            Store.User u = self(r);
            String phone = r.need("phone"), type = r.need("type");
            checkValidation(store, u, r.need("idCard"), phone, type);
            sms.send(phone, type);
            return null;
        });

        s.route("user/userInfoValidated", r -> {
            Store.User u = self(r);
            String phone = r.need("phone"), type = r.need("type");
            checkValidation(store, u, r.need("idCard"), phone, type);
            if (!sms.check(phone, r.need("code"))) throw new ApiException("验证码错误");
            if (type.equals("5")) {
                u.phone = phone;
            } else {
                state.idCardChange.add(u.id);
            }
            return null;
        });

        // ---- family

        s.route("user/getHomeUser", r -> {
            Store.User u = self(r);
            if (u.familyId.isEmpty()) throw new ApiException("您还没有加入家庭单位");
            List<Store.User> members = new ArrayList<>();
            for (Store.User m : store.users()) if (u.familyId.equals(m.familyId)) members.add(m);
            // Admin first, then members, then those invited and not yet confirmed.
            members.sort(Comparator.comparing((Store.User m) -> m.htype.equals("3") ? "9" : m.htype));
            List<Object> list = new ArrayList<>();
            int billing = 0;
            for (Store.User m : members) {
                if (!m.htype.equals("3")) billing += m.points;
                list.add(obj("uid", m.id, "realName", m.realName, "htype", m.htype, "phone", m.phone,
                        "idCard", m.idCard, "billing", String.valueOf(m.points), "logo", m.logo));
            }
            return obj("id", u.familyId, "htype", u.htype, "name", state.familyName(u.familyId),
                    "billing", String.valueOf(billing), "list", list);
        });

        s.route("user/addHome", r -> {
            Store.User u = self(r);
            String name = r.need("name");
            if (u.htype.equals("3")) throw new ApiException("请先处理您收到的家庭邀请");
            if (!u.familyId.isEmpty()) throw new ApiException("您已加入家庭单位");
            int next = 1;
            for (Store.User m : store.users()) if (m.familyId.matches("\\d+")) next = Math.max(next, Integer.parseInt(m.familyId) + 1);
            for (String id : state.familyNames.keySet()) if (id.matches("\\d+")) next = Math.max(next, Integer.parseInt(id) + 1);
            u.familyId = String.valueOf(next);
            u.htype = "1";
            state.familyNames.put(u.familyId, name);
            return null;
        });

        s.route("user/addHomeUser", r -> {
            Store.User admin = admin(r);
            Store.User u = store.userByIdCard(r.need("idCard"));
            if (u == null) throw new ApiException("该身份证号未注册");
            if (u.familyId.equals(admin.familyId)) {
                throw new ApiException(u.htype.equals("3") ? "已邀请该用户，等待其确认" : "该用户已是家庭成员");
            }
            if (!u.familyId.isEmpty()) throw new ApiException("该用户已加入其他家庭单位");
            u.familyId = admin.familyId;
            u.htype = "3";
            Invitation i = new Invitation();
            i.hid = admin.familyId;
            i.uid = u.id;
            i.inviter = admin.id;
            i.date = LocalDateTime.now().format(TIME);
            i.status = "3";
            state.invitations.add(i);
            Message m = new Message();
            m.uid = u.id;
            m.type = "3";
            m.from = "21";
            m.objId = i.hid;
            m.createDate = i.date;
            m.title = admin.realName + "邀请您加入家庭“" + state.familyName(i.hid) + "”";
            state.addMessage(m);
            return null;
        });

        s.route("user/delHomeUser", r -> {
            Store.User admin = admin(r);
            Store.User u = member(store, admin, r.need("uid"));
            if (u == admin) throw new ApiException("不能移除家庭管理员");
            u.familyId = "";
            u.htype = "";
            return null;
        });

        s.route("user/updateHomeUser", r -> {
            Store.User admin = admin(r);
            Store.User u = member(store, admin, r.need("uid"));
            if (u == admin) throw new ApiException("您已是家庭管理员");
            u.htype = "1";
            admin.htype = "2";
            return null;
        });

        // ---- messages

        s.route("user/getPushMsgList", r -> {
            Store.User u = self(r);
            List<Message> rows = new ArrayList<>();
            for (Message m : state.messages) if (m.uid.equals(u.id)) rows.add(m);
            rows.sort(Comparator.comparing((Message m) -> m.createDate).thenComparing(m -> Integer.parseInt(m.id)).reversed());
            List<Object> list = new ArrayList<>();
            for (Message m : rows) {
                list.add(obj("id", m.id, "type", m.type, "title", m.title, "createDate", m.createDate, "from", m.from, "objId", m.objId));
            }
            return page(r, list);
        });

        // The invitation as its message detail shows it; type "2" while it waits for the answer.
        s.route("user/getHomeUserInfo", r -> {
            Store.User u = self(r);
            Invitation i = state.invitation(r.need("hid"), u.id);
            if (i == null) throw new ApiException("家庭邀请不存在");
            Store.User inviter = store.user(i.inviter);
            String content = (inviter == null ? "" : inviter.realName) + "邀请您加入家庭“" + state.familyName(i.hid)
                    + "”，成为其家庭成员。";
            if (i.status.equals("2")) content += "您已同意加入。";
            if (i.status.equals("0")) content += "您已拒绝加入。";
            return obj("date", i.date, "content", content, "type", i.status.equals("3") ? "2" : "1");
        });

        // type "2" joins the family as a member, "0" refuses.
        s.route("user/getHomeUserResult", r -> {
            Store.User u = self(r);
            String type = r.need("type");
            Invitation i = state.invitation(r.need("hid"), u.id);
            if (i == null) throw new ApiException("家庭邀请不存在");
            if (!i.status.equals("3") || !u.htype.equals("3") || !u.familyId.equals(i.hid)) throw new ApiException("该邀请已处理");
            if (type.equals("2")) {
                u.htype = "2";
            } else if (type.equals("0")) {
                u.familyId = "";
                u.htype = "";
            } else {
                throw new ApiException("参数type错误");
            }
            i.status = type;
            return null;
        });

        // ---- suggestions

        s.route("user/addFeadBack", r -> {
            Store.User u = self(r);
            Suggestion f = new Suggestion();
            f.uid = u.id;
            f.content = r.need("content");
            f.date = LocalDateTime.now().format(TIME);
            for (String url : r.str("images").split(",")) {
                if (url.isEmpty()) continue;
                int at = url.indexOf(StubServer.FILES);
                if (at < 0 || store.file(url.substring(at + StubServer.FILES.length())) == null) {
                    throw new ApiException("图片未上传");
                }
                f.images.add(url);
            }
            if (f.images.size() > 5) throw new ApiException("最多上传5张图片");
            state.suggestions.add(f);
            return null;
        });
    }

    /** The logged-in user; a uid, when sent, must be theirs. */
    static Store.User self(Request r) throws ApiException {
        Store.User u = r.user();
        if (u == null) throw new ApiException(401, "请先登录");
        String uid = r.str("uid");
        if (!uid.isEmpty() && !uid.equals(u.id)) throw new ApiException("不能操作其他用户");
        return u;
    }

    /** The logged-in user, who must be the admin of family hid. */
    static Store.User admin(Request r) throws ApiException {
        Store.User u = r.user();
        if (u == null) throw new ApiException(401, "请先登录");
        if (!u.familyId.equals(r.need("hid")) || !u.htype.equals("1")) throw new ApiException("只有家庭管理员可以管理家庭成员");
        return u;
    }

    /** A confirmed member (or the admin) of the admin's family. */
    static Store.User member(Store store, Store.User admin, String uid) throws ApiException {
        Store.User u = store.user(uid);
        if (u == null || !u.familyId.equals(admin.familyId)) throw new ApiException("该用户不是家庭成员");
        if (u.htype.equals("3")) throw new ApiException("该成员尚未确认加入");
        return u;
    }

    static void checkValidation(Store store, Store.User u, String idCard, String phone, String type) throws ApiException {
        if (!idCard.equalsIgnoreCase(u.idCard)) throw new ApiException("身份证号与本人不符");
        if (type.equals("4")) {
            if (!phone.equals(u.phone)) throw new ApiException("手机号与本人不符");
        } else if (type.equals("5")) {
            if (phone.equals(u.phone)) throw new ApiException("新手机号与原手机号相同");
            if (store.userByPhone(phone) != null) throw new ApiException("该手机号已注册");
        } else {
            throw new ApiException("验证码类型错误");
        }
    }

    static Map<String, Object> profile(Store.User u) {
        return obj("id", u.id, "realName", u.realName, "logo", u.logo, "sex", u.sex, "education", u.education,
                "political", u.political, "phone", u.phone, "idCard", u.idCard);
    }
}
