/*
 * Stand-in for AppsFlyer, an ad attribution service that is not served here and is not rebuilt.
 * It keeps the conversion listener that init registered. With no attribution server here, a
 * tracking request fails, answered later on the main thread as the real one answers after its
 * request.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCollectOaid(boolean collect) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void setDebugLog(boolean debug) {
    }

    public void startTracking(Context context, String key, AppsFlyerTrackingRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onTrackingRequestFailure("no attribution server"));
    }
}
