/*
 * Wraps a Volley queue bound to one url. Each execute call queues a StringRequest for that url
 * with the given HTTP method, and the answer or the error comes back through the VolleyCallback.
 * Headers added with addHeader are kept in one map, and every executeRequest call reuses it.
 */
package com.norvarix.eminen.julianosoriomusicapp;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends string requests to one url and hands the answer to a VolleyCallback.
 */
public class SendVolley {
    private final String url;
    private final RequestQueue requestQueue;
    private final Map<String, String> headers = new HashMap<>();

    public SendVolley(Context context, String url) {
        this.url = url;
        // The application context keeps the queue from holding on to an activity that may be
        // destroyed while requests run.
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void addHeader(String name, String value) {
        // A name already kept is overwritten, not sent twice.
        headers.put(name, value);
    }

    /** Sends the request with the kept headers. */
    public void executeRequest(int method, VolleyCallback callback) {
        send(method, callback, headers);
    }

    /** Sends the same request without the kept headers. */
    public void executeRequestsinmethods(int method, VolleyCallback callback) {
        send(method, callback, new HashMap<String, String>());
    }

    private void send(int method, final VolleyCallback callback, final Map<String, String> sent) {
        requestQueue.add(new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.getResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.getErrorVolley(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // executeRequest passes the kept map itself, so headers are read as they stand
                // when Volley sends, not when the request was queued.
                return sent;
            }
        });
    }
}
