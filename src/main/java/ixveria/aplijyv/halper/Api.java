/*
 * Sends form-encoded POST requests through one shared OkHttpClient and delivers each reply to an
 * ApiResponse on the main thread. call builds the form from params, resolves the url through
 * APIClient.resolve, and enqueues the request. The OkHttp callback reads the body on a background
 * thread, sorts it into a JSONObject, a JSONArray or a plain String, and then posts exactly one
 * callback to the main looper. test passes its arguments straight to call.
 */
package ixveria.aplijyv.halper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ixveria.aplijyv.network.APIClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the params as a form and answers on the main thread, by the shape of the reply: an object,
 * an array or plain text. A reply that is not 2xx gives its status code to onFailed.
 */
public class Api {

    /**
     * One client for every request, so all calls share its connection pool and dispatcher threads;
     * it is built when the class loads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void call(Context ctx, String tag, HashMap<String, String> params, String url, ApiResponse cb) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are sent as empty fields. Field order follows HashMap iteration, not the
            // order in which params were put.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(APIClient.resolve(url)).post(form.build()).build();
        // Callbacks are posted here, so every ApiResponse method runs on the main thread and may
        // touch views.
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // getMessage may return null; concatenating it with the empty string turns that
                // into the text "null" rather than passing null on.
                main.post(() -> cb.onFailed("" + e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Trimmed so leading whitespace does not hide the opening { or [ that the next
                // steps test for.
                String body = response.body().string().trim();
                if (!response.isSuccessful()) {
                    // e.g. a 404 reply calls onFailed("404"), and its body is not passed on.
                    main.post(() -> cb.onFailed(String.valueOf(response.code())));
                    return;
                }
                Object reply;
                try {
                    // Only the first character decides the shape: {"ok":1} becomes a JSONObject,
                    // [1,2] a JSONArray, and OK stays a String.
                    reply = body.startsWith("{") ? new JSONObject(body) : body.startsWith("[") ? new JSONArray(body) : body;
                } catch (JSONException e) {
                    // Text that starts like JSON but fails to parse goes to onFailed with the
                    // parser's message, never to onSuccess(String).
                    main.post(() -> cb.onFailed(e.getMessage()));
                    return;
                }
                // The reply is parsed before posting, so only the dispatch to onSuccess runs on
                // the main thread.
                main.post(() -> {
                    if (reply instanceof JSONObject) cb.onSuccess((JSONObject) reply);
                    else if (reply instanceof JSONArray) cb.onSuccess((JSONArray) reply);
                    else cb.onSuccess(body);
                });
            }
        });
    }

    public static void test(Context ctx, String tag, HashMap<String, String> params, String url, ApiResponse cb) {
        call(ctx, tag, params, url, cb);
    }

    /**
     * Every method is an empty default, so a caller overrides only the shapes it expects; a reply
     * of any other shape then has no effect.
     */
    public static class ApiResponse {
        public void onSuccess(JSONObject jsonObject) {
        }

        public void onSuccess(JSONArray jsonArray) {
        }

        public void onSuccess(String response) {
        }

        public void onFailed(String exception) {
        }
    }
}
