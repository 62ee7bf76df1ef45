/*
 * Stand-in for the OneSignal push service, which is not served here and is not rebuilt. It keeps
 * what it is given, the init ids and the tags sent, so that a run can show them.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class OneSignal {
    /** The init settings; one stands here before Gapp replaces it. */
    public static Builder initBuilder = new Builder(null, null);

    public static String senderId;
    public static String appId;
    public static final List<JSONObject> sentTags = new ArrayList<>();

    public enum OSInFocusDisplayOption { Notification }

    /** Init settings: the context, two handlers, and how a notification shows in focus. */
    public static final class Builder {
        public Context context;
        public Object openedHandler;
        public Object receivedHandler;
        public boolean unsubscribeWhenNotificationsAreDisabled;
        public OSInFocusDisplayOption displayOption;

        public Builder(Context context, Object handler) {
            this.context = context;
            openedHandler = handler;
        }
    }

    /** Init. */
    public static void init(Context context, String senderId, String appId, Object openedHandler,
            Object receivedHandler) {
        OneSignal.senderId = senderId;
        OneSignal.appId = appId;
    }

    /** True when the named call can't run: the service has not been initialised. */
    public static boolean cannotRun(String method) {
        return appId == null;
    }

    /** Sends tags. */
    public static void sendTags(JSONObject tags, Object handler) {
        sentTags.add(tags);
    }
}
