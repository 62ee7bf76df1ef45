/*
 * Stand-in for AppsFlyer's tracking request listener: AppsFlyer, an ad attribution service, is not
 * served here and is not rebuilt.
 */
package com.appsflyer;

public interface AppsFlyerTrackingRequestListener {
    void onTrackingRequestFailure(String error);

    void onTrackingRequestSuccess();
}
