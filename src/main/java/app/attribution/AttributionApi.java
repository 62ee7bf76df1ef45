package app.attribution;

import java.util.Map;

import app.rest.annotations.u;
import l.w;

public interface AttributionApi {
    /**
     * Request path is kept encoded; the query map is sent as URL parameters.
     */
    @l.e0.f_2("gBMKPxk3")
    public Object fetchData(@u Map<String, String> param, h.d.c_2<? super w<String>> callback);
}
