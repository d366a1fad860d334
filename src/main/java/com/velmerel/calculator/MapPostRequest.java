package com.velmerel.calculator;

import Y.m_2;
import Y.p_2;

import Z.k_2;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * POST request whose body is built as form parameters from the supplied map.
 */
class MapPostRequest extends k_2 {
    Map params;
    public MapPostRequest(String url, Map params,
                          p_2.b_2<String> listener, p_2.a_2 errorListener) {
        // 1 = POST
        super(1, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected p_2 G(Y.k_2 response) {
        try {
            // The body is decoded as UTF-8 regardless of any charset in the response headers.
            String utf8String = new String(response.b, "UTF-8");
            return p_2.c(utf8String, Z.e_2.e(response));
        } catch (UnsupportedEncodingException e) {
            return p_2.a(new m_2(e));
        }
    }

    @Override
    protected Map p() {
        return params;
    }
}
