/*
 * Builds the Retrofit client the screens use: one fixed base URL passed through resolve, Gson for
 * bodies, and a main-looper executor for callbacks. resolve is a plain string rewrite that any
 * caller can apply to other absolute URLs. Because each call builds a new Retrofit, the property
 * is read again every time, and later clients follow a changed value.
 */
package ixveria.aplijyv.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * The name is a label only: the path of each call comes from NetworkInterface. Callbacks
     * arrive on the main thread.
     */
    public static Retrofit getClient(Context ctx, String name) {
        // Retrofit hands each callback to this Handler's post, and that is what moves delivery
        // onto the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(resolve("https://backend.example/satta/user_api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    /**
     * The one place that reads the system property "server" (e.g. http://127.0.0.1:8080): when it
     * is set, the scheme, host and port of the URL are replaced by it, keeping the path and query.
     */
    public static String resolve(String url) {
        String server = System.getProperty("server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
