// Stand-in for the app's unreachable server (a test/run double): its in-memory state — areas,
// users, login tokens, uploaded files — loaded from seed.json beside this class.
package com.garriro.energyhome.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    /** An area: type "1" province, "2" city, "3" county, "4" town/street, "5" village (with lat/lng). */
    public static class Area {
        public String id = "", pid = "", type = "", name = "";
        public double lat, lng;
    }

    public static class User {
        public String id = "", name = "", realName = "", phone = "", idCard = "", password = "";
        public String sex = "", education = "", political = "", logo = "";
        /** The village the user belongs to. */
        public String vid = "";
        public int points;
        /** Family id, and htype "1" family admin, "2" family member, "3" invited and not yet confirmed, "" no family. */
        public String familyId = "", htype = "";
        /** An activity checker. */
        public boolean checker;
        public String pushRegId = "";
    }

    private final Map<String, Area> areas = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> resetAllowed = new HashSet<>();
    private int nextUserId = 1;

    public Store() {
        Gson gson = new Gson();
        JsonObject seed = json("seed.json");
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            Area a = gson.fromJson(e, Area.class);
            areas.put(a.id, a);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) addUser(gson.fromJson(e, User.class));
    }

    /** A data file beside this class (an area's own seed, e.g. "content.json"). */
    public static JsonObject json(String resource) {
        return new Gson().fromJson(new String(bytes(resource), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** The bytes of a file beside this class (e.g. "goods/goods-1.png"). */
    public static byte[] bytes(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("cannot read " + resource);
            return StubServer.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    public synchronized Area area(String id) {
        return areas.get(id);
    }

    /** Areas with this parent id and type. */
    public synchronized List<Area> areas(String pid, String type) {
        List<Area> out = new ArrayList<>();
        for (Area a : areas.values()) if (a.pid.equals(pid) && a.type.equals(type)) out.add(a);
        return out;
    }

    public synchronized List<Area> allAreas() {
        return new ArrayList<>(areas.values());
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User userByIdCard(String idCard) {
        for (User u : users.values()) if (!idCard.isEmpty() && idCard.equalsIgnoreCase(u.idCard)) return u;
        return null;
    }

    /** Adds the user, giving it the next free id when it has none. */
    public synchronized User addUser(User u) {
        if (u.id.isEmpty()) u.id = String.valueOf(nextUserId);
        nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
        users.put(u.id, u);
        return u;
    }

    /** A fresh token for the user. */
    public synchronized String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Keeps the bytes; returns the key they are found under. */
    public synchronized String putFile(String name, byte[] bytes) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String key = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(key, bytes);
        return key;
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Marks the phone as allowed one password reset (after its SMS code was validated). */
    public synchronized void allowReset(String phone) {
        resetAllowed.add(phone);
    }

    /** Uses up the phone's reset permission; false when it had none. */
    public synchronized boolean takeReset(String phone) {
        return resetAllowed.remove(phone);
    }
}
