/*
 * Shares a web page link to WeChat through its SDK, from one shared instance. getInstance builds
 * that instance on the first call, which creates the WeChat API object and registers the app id
 * with it; shareUrlToWeChat then reuses that object for every share. Each share wraps the URL in a
 * webpage message, adds a title, description and thumbnail, and sends it to a chat or to the
 * timeline. A toast reports a missing WeChat app or a failed send.
 */
package com.garriro.energyhome.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sharing a web page to WeChat through its SDK.
 */
public class ShareTools {
    /**
     * The app's id at the WeChat open platform.
     */
    private static final String WX_APP_ID = "wx0000000000000000";

    /**
     * Built once and kept for the process, so the Activity passed to later getInstance calls is
     * ignored.
     */
    private static ShareTools instance;
    private IWXAPI api;

    private ShareTools(Activity activity) {
        // Only the application context is handed to the SDK, so the shared instance does not hold
        // on to the first Activity.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * Synchronized so that two threads arriving together cannot each create and register an
     * instance.
     */
    public static synchronized ShareTools getInstance(Activity activity) {
        if (instance == null) {
            instance = new ShareTools(activity);
        }
        return instance;
    }

    /**
     * scene 0 sends to a chat, 1 to the moments timeline. Without WeChat on the device nothing is
     * sent and the user is told so.
     */
    public void shareUrlToWeChat(String title, String description, int thumbResId, String url, int scene) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.toastShortMessage("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // decodeResource gives null when the resource cannot be decoded; the message is then sent
        // without a thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(com.blankj.utilcode.util.Utils.getApp().getResources(), thumbResId);
        if (bmp != null) {
            // Always 120×120, so a thumbnail that is not square is stretched to fit.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 120, true);
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The send time in milliseconds keeps each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 1 picks the timeline; 0 and any other value send to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            ToastUtil.toastShortMessage("分享失败");
        }
    }
}
