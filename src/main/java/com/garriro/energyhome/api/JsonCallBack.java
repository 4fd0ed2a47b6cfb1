package com.garriro.energyhome.api;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Result of an ApiHelper request, delivered on the main thread: onSuccess for status 200,
 * onOtherStatus for any other status in the reply, onError when no reply could be read.
 */
public interface JsonCallBack {
    void onSuccess(JSONObject response);

    void onError(Call call, Exception e, JSONObject response);

    void onOtherStatus(int status, JSONObject response);
}
