// Stand-in for the app's unreachable server (a test/run double): one call as a handler sees it —
// the JSON body (or the text parts of a multipart form), the "token" header, the user it belongs
// to, and for multipart calls the uploaded file.
package com.garriro.energyhome.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Request {
    private final JsonObject body;
    private final String token;
    private final Store.User user;
    private final byte[] fileBytes;
    private final String fileName;
    private final String baseUrl;

    Request(JsonObject body, String token, Store.User user, byte[] fileBytes, String fileName, String baseUrl) {
        this.body = body;
        this.token = token;
        this.user = user;
        this.fileBytes = fileBytes;
        this.fileName = fileName;
        this.baseUrl = baseUrl;
    }

    public JsonObject body() { return body; }
    /** The "token" header, "" when absent. */
    public String token() { return token; }
    /** The user the token belongs to, or null. */
    public Store.User user() { return user; }
    /** Bytes of the multipart part "file", or null. */
    public byte[] fileBytes() { return fileBytes; }
    public String fileName() { return fileName; }
    /** "http://host:port" as the client addressed this server. */
    public String baseUrl() { return baseUrl; }

    /** The body value as a string, "" when absent or null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** The body value as a string; refuses the call when it is blank. */
    public String need(String key) throws ApiException {
        String v = str(key);
        if (v.isEmpty()) throw new ApiException("缺少参数" + key);
        return v;
    }
}
