/*
 * Small fluent HTTP helper on one shared OkHttpClient: with creates an instance, setPerm adds form
 * fields, and call sends them asynchronously and gives the outcome to a Response on the main
 * thread. Fields build up in one FormBody.Builder per Api, so each call sends every field added so
 * far.
 */
package com.ralvanix.apicall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ixveria.aplijyv.network.APIClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the perms as a form to baseUrl + path and gives the JSON object reply to the Response on
 * the main thread; a reply that is not 2xx gives its code and body to onFailed, a failed
 * connection code 0.
 */
public class Api {

    /**
     * Static, so every Api shares this one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final String baseUrl;
    /**
     * Adding the same key twice keeps both fields; the later one does not replace the first.
     */
    private final FormBody.Builder form = new FormBody.Builder();
    private RequestMethod method = RequestMethod.POST;

    private Api(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static Api with(Context ctx, String baseUrl) {
        return new Api(baseUrl);
    }

    public Api setRequestMethod(RequestMethod method) {
        this.method = method;
        return this;
    }

    public Api setPerm(String key, String value) {
        form.add(key, value);
        return this;
    }

    public void call(String path, Response cb) {
        Request request = new Request.Builder().url(APIClient.resolve(baseUrl + path))
                .method(method.name(), form.build()).build();
        // OkHttp runs its callbacks on its own threads, so each result is posted to the main
        // looper before the Response sees it.
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> cb.onFailed(0, e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                // The body is read once, before the status check, so a failure also carries the
                // server's text.
                String body = response.body().string();
                int code = response.code();
                if (!response.isSuccessful()) {
                    main.post(() -> cb.onFailed(code, body));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    main.post(() -> cb.onSuccess(jsonObject));
                } catch (JSONException e) {
                    // A 2xx reply that is not a JSON object still goes to onFailed, with the 2xx
                    // code and the parser's message.
                    main.post(() -> cb.onFailed(code, e.getMessage()));
                }
            }
        });
    }
}
