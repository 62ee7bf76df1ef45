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
    public static final String a_5 = "OneSignal";

    /** The init settings; one stands here before Gapp replaces it. */
    public static f_2 I = new f_2(null, null);

    public static String senderId;
    public static String appId;
    public static final List<JSONObject> sentTags = new ArrayList<>();

    public enum OSInFocusDisplayOption { Notification }

    /** Init settings: the context, two handlers, and how a notification shows in focus. */
    public static final class f_2 {
        public Context a;
        public Object b;
        public Object c;
        public boolean d;
        public OSInFocusDisplayOption e;

        public f_2(Context context, Object handler) {
            a = context;
            b = handler;
        }
    }

    /** Init. */
    public static void s(Context context, String senderId, String appId, Object openedHandler,
            Object receivedHandler) {
        OneSignal.senderId = senderId;
        OneSignal.appId = appId;
    }

    /** True when the named call can't run: the service has not been initialised. */
    public static boolean D(String method) {
        return appId == null;
    }

    /** Sends tags. */
    public static void A(JSONObject tags, Object handler) {
        sentTags.add(tags);
    }
}
