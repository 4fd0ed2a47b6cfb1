/*
 * Sends every request asynchronously through one shared OkHttp client, after url rewrites the host
 * and request adds the stored token. For JSON calls, send parses the reply body and takes its
 * status from the body's status field, or else from the HTTP code, then posts the result to the
 * main thread. Network errors and unreadable bodies go through fail instead. Downloads skip that
 * parsing and give the raw response to the FileCallBack.
 */
package com.garriro.energyhome.api;

import android.os.Handler;
import android.os.Looper;

import com.garriro.energyhome.util.SPUtils;

import com.zhy.http.okhttp.callback.FileCallBack;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one way to the server: JSON bodies POSTed with the session token in the "token"
 * header, replies of the form {status, msg, data} handed to a JsonCallBack on the main thread.
 */
public class ApiHelper {
    /**
     * Scheme and host (e.g. "http://127.0.0.1:8089") put in place of those of every URL; when not
     * set, the URLs stay as written.
     */
    public static String server = System.getProperty("energyhome.server");

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all calls, so connections and threads are shared. Its callbacks run on
     * OkHttp's threads, hence the main-thread handler.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static String url(String url) {
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    private static Request.Builder request(String url) {
        // The token is read at each call, so a new login applies to the next request.
        return new Request.Builder().url(url(url)).header("token", SPUtils.getString("token"));
    }

    public static void generalApi(String url, JSONObject params, JsonCallBack callBack) {
        // params must not be null; its JSON text is the body.
        send(request(url).post(RequestBody.create(JSON, params.toString())).build(), callBack);
    }

    public static void uploadFile(String url, String filePath, JsonCallBack callBack) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        send(request(url).post(body).build(), callBack);
    }

    /** Downloads the file at url; the callback writes it and reports progress on the main thread. */
    public static void downloadFile(String url, FileCallBack callBack) {
        client.newCall(request(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on OkHttp's thread with the open response; closing it is left to the
                // callback.
                callBack.handle(call, response);
            }
        });
    }

    private static void send(Request request, JsonCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // E.g. HTTP 200 with body {"status":401} gives onOtherStatus(401); a JSON body
                    // without status uses the HTTP code.
                    int status = json.optInt("status", response.code());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null callback is allowed; the reply is then read and dropped.
                            if (callBack == null) {
                                return;
                            }
                            if (status == 200) {
                                callBack.onSuccess(json);
                            } else {
                                callBack.onOtherStatus(status, json);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A body that is not a JSON object lands here as a JSONException and reaches
                    // onError.
                    fail(call, e, callBack);
                } finally {
                    // Closed even when parsing fails; the posted runnable only uses the json
                    // already parsed.
                    response.close();
                }
            }
        });
    }

    private static void fail(Call call, Exception e, JsonCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // onError gets an empty JSONObject here, since no reply body was parsed.
                    callBack.onError(call, e, new JSONObject());
                }
            }
        });
    }
}
