/*
 * Receives a request's outcome: the response text on success, or the VolleyError on failure.
 */
package com.norvarix.eminen.julianosoriomusicapp;

import com.android.volley.VolleyError;

public interface VolleyCallback {
    void getResponse(String response);
    void getErrorVolley(VolleyError error);
}
