package com.velmerel.calculator;

import Y.n_2;
import Y.o_2;
import Y.p_2;
import Y.u_2;

import Z.l_2;

import android.app.Activity;

import java.util.Map;

public class RequestSender {

    /**
     * All requests share one tag, so cancelPendingRequests cancels every request this sender has
     * queued.
     */
    private o_2 requestQueue;
    private final String tag = "URLRequest";

    public RequestSender(Activity a) {
        requestQueue = l_2.a(a);
    }

    public void cancelPendingRequests() {
        requestQueue.d(tag);
    }

    public void sendPostRequest(String url, Map data, final LogSendCallback callback) {
        n_2 stringRequest = new MapPostRequest(url, data,
            new p_2.b_2<String>() {
                @Override
                public void a(String response) {
                    callback.onSuccess(response);
                }
            },
            new p_2.a_2() {
                @Override
                public void a(u_2 error) {
                    callback.onError(error.toString());
                }
            }
        ) ;
        // The tag must be set before the request is queued so that cancellation can match it.
        stringRequest.N(tag);
        requestQueue.a(stringRequest);
    }
}
