/*
 * Mutable holder that shares a completion callback and a conversion listener; ConversionListener
 * reads callback when it reports completion.
 */
package app.attribution;

import com.appsflyer.AppsFlyerConversionListener;

import app.strings.StringDecoder;

public final class ListenerHolder {
    public AttributionCallback callback;
    public AppsFlyerConversionListener listener;

    // The decoded values are not kept.
    static {
        StringDecoder.decodeString(-6938229771590L);
        StringDecoder.decodeString(-6976884477254L);
        StringDecoder.decodeString(-7037014019398L);
    }

}
