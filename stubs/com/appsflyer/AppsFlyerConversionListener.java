/*
 * Stand-in for AppsFlyer's conversion listener: AppsFlyer, an ad attribution service, is not
 * served here and is not rebuilt.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onAppOpenAttribution(Map<String, String> map);

    void onAttributionFailure(String errorMessage);

    void onConversionDataFail(String errorMessage);

    void onConversionDataSuccess(Map<String, Object> data);
}
