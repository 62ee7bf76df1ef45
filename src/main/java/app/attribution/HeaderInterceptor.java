package app.attribution;

import j.b0;
import j.f0;
import j.w;

import app.strings.StringDecoder;

import static app.strings.StringDecoder.decodeString;

/**
 * Interceptor that adds one fixed header, given at construction, to every request passing through
 * the chain.
 */
public final class HeaderInterceptor implements w {
    public final String headerValue;

    public HeaderInterceptor(String headerValue) {
        this.headerValue = headerValue;
    }

    @Override
    public final f0 a(w.a chain) {
        final String headerValue = this.headerValue;
        // The field is checked before use, so a null header value fails here instead of inside the
        // request builder.
        h.f.b.f_2.e(headerValue, decodeString(-15768682532166L));
        return proceedWithNewHeader(chain,
                StringDecoder.decodeString(-15815927172422L), headerValue);
    }

    // Sends the chain's request on with the given header set.
    private final f0 proceedWithNewHeader(
            w.a chain,
            String headerName, String value) {
        // The cast assumes the chain is always the concrete chain type; any other chain fails here
        // with a ClassCastException.
        final j.j0.i.f_2 realInterceptorChain = (j.j0.i.f_2) chain;
        final b0 request = realInterceptorChain.e;
        final b0.a requestBuilder = new b0.a(request);
        requestBuilder.b(headerName, value);
        requestBuilder.c(request.b, request.d_4);
        return realInterceptorChain.b(requestBuilder.a(), realInterceptorChain.b, realInterceptorChain.c);
    }
}
