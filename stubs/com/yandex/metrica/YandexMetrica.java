/*
 * Stand-in for Yandex Metrica, an analytics service that is not served here and is not rebuilt.
 * It keeps its activation.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    public static YandexMetricaConfig activeConfig;

    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
