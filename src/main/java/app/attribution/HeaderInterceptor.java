/*
 * OkHttp interceptor that sets one header on every outgoing request before passing the request
 * down the chain. The header's name is decoded on each call, and its value is given at
 * construction.
 */
package app.attribution;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.strings.StringDecoder;

import static app.strings.StringDecoder.decodeString;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Must not be null: intercept checks it on every request and throws before anything is sent.
     */
    public final String headerValue;

    public HeaderInterceptor(String headerValue) {
        this.headerValue = headerValue;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        final String headerValue = this.headerValue;
        Intrinsics.checkNotNullParameter(headerValue, decodeString(-15768682532166L));
        return proceedWithNewHeader(chain,
                StringDecoder.decodeString(-15815927172422L), headerValue);
    }

    // Sends the chain's request on with the given header set.
    private final Response proceedWithNewHeader(
            Interceptor.Chain chain,
            String headerName, String value) throws IOException {
        final Request request = chain.request();
        final Request.Builder requestBuilder = request.newBuilder();
        // header() replaces any existing values with that name rather than adding a second one.
        requestBuilder.header(headerName, value);
        // Sets the original method and body again on the copy; newBuilder already carries them, so
        // only the header differs from the original request.
        requestBuilder.method(request.method(), request.body());
        return chain.proceed(requestBuilder.build());
    }
}
