/*
 * Base callback for Api.call with empty methods, so a caller overrides only the answers it needs.
 */
package com.ralvanix.apicall;

import org.json.JSONObject;

/** Answers of Api.call, on the main thread. */
public class Response {
    public void onSuccess(JSONObject jsonObject) {
    }

    public void onFailed(int responseCode, String exception) {
    }
}
