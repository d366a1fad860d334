/*
 * A Volley POST whose form fields come from a caller-supplied map and whose response body is
 * returned as UTF-8 text.
 */
package com.velmerel.calculator;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class MapPostRequest extends StringRequest {
    Map params;
    public MapPostRequest(String url, Map params,
                          Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes as UTF-8 whatever charset the response declares, while cache headers are
            // still taken from the response.
            String utf8String = new String(response.data, "UTF-8");
            return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected Map getParams() {
        return params;
    }
}
