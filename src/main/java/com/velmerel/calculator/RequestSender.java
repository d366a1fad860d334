/*
 * Sends POST requests through one Volley queue per activity and tags each request so that all
 * pending ones can be cancelled together.
 */
package com.velmerel.calculator;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import android.app.Activity;

import java.util.Map;

public class RequestSender {

    private RequestQueue requestQueue;
    private final String tag = "URLRequest";

    public RequestSender(Activity activity) {
        requestQueue = Volley.newRequestQueue(activity);
    }

    public void cancelPendingRequests() {
        // Cancels only requests carrying this tag, which sendPostRequest sets on each request it
        // queues; a cancelled request delivers neither callback.
        requestQueue.cancelAll(tag);
    }

    public void sendPostRequest(String url, Map data, final LogSendCallback callback) {
        Request stringRequest = new MapPostRequest(url, data,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    callback.onSuccess(response);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley delivers both listeners on the main thread, and an error reaches the
                    // callback as the VolleyError's string form.
                    callback.onError(error.toString());
                }
            }
        ) ;
        stringRequest.setTag(tag);
        requestQueue.add(stringRequest);
    }
}
