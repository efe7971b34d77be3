/*
 * Obtains a payment order token through two chained asynchronous HTTP calls. getOrderTokenSmart
 * picks sandbox or live endpoints, posts client credentials as a form to get an OAuth access
 * token, and on success passes that token to generateOrderToken. generateOrderToken posts the
 * order as JSON and reads back a token and an order id. Each path ends in a FinalOrderCallback
 * call: onSuccess with both values, or onFailure with a message whose prefix names the failing
 * step. Both requests share one static OkHttpClient.
 */
package ixveria.aplijyv.halper;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class PhonePeApiHelper {

    private static final String TAG = "PhonePeApiHelper";
    private static final OkHttpClient client = new OkHttpClient();

    private static final String CLIENT_ID_UAT = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET_UAT = "YOUR_CLIENT_SECRET";
    private static final String GRANT_TYPE = "client_credentials";
    private static final String CLIENT_VERSION_UAT = "1";

    /**
     * Only UAT selects the sandbox pair of endpoints. Every other value takes the live pair, and
     * so does a null env, because the equality check is then false.
     */
    public enum Environment {
        UAT,
        PROD
    }

    /**
     * Returns at once, and the result arrives later through callback. OkHttp calls it from its own
     * worker thread, not the Android main thread, so callers must post any UI work themselves.
     * amountInPaise is the amount in the smallest rupee unit, so ₹250.50 is passed as 25050.
     */
    public static void getOrderTokenSmart(Environment env, String merchantOrderId, long amountInPaise, JSONObject metaInfo, long expireAfterSecs, FinalOrderCallback callback) {
        String authUrl;
        String orderUrl;
        String clientVersion;

        if (env == Environment.UAT) {
            authUrl = "https://api-preprod.valdano.com/apis/pg-sandbox/v1/oauth/token";
            orderUrl = "https://api-preprod.valdano.com/apis/pg-sandbox/checkout/v2/sdk/order";
            clientVersion = "1";
        } else {
            authUrl = "https://api.valdano.com/apis/identity-manager/v1/oauth/token";
            orderUrl = "https://api.valdano.com/apis/pg/checkout/v2/sdk/order";
            clientVersion = "1";
        }

        RequestBody authFormBody = new FormBody.Builder()
                .add("client_id", CLIENT_ID_UAT)
                .add("client_version", clientVersion)
                .add("client_secret", CLIENT_SECRET_UAT)
                .add("grant_type", GRANT_TYPE)
                .build();

        Request authRequest = new Request.Builder()
                .url(ixveria.aplijyv.network.APIClient.resolve(authUrl))
                .post(authFormBody)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();

        // enqueue returns before any response arrives. The order request can only start from
        // inside onResponse, and that is what makes the two calls run in sequence.
        client.newCall(authRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure("Auth API failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseData = response.body().string();
                        Log.e(TAG, "onResponse: auth token received");
                        JSONObject authObj = new JSONObject(responseData);
                        // getString throws if access_token is missing or null, and a body that
                        // isn't JSON also throws. The catch turns both cases into an "Auth parse
                        // error" failure rather than a crash.
                        String accessToken = authObj.getString("access_token");

                        generateOrderToken(orderUrl, accessToken, merchantOrderId, amountInPaise, expireAfterSecs, metaInfo, callback);
                    } catch (Exception e) {
                        callback.onFailure("Auth parse error: " + e.getMessage());
                    }
                } else {
                    // Runs for a non-2xx status or an empty body. code() still returns the status
                    // after close.
                    response.close();
                    callback.onFailure("Auth API HTTP error: " + response.code());
                }
            }
        });
    }

    /**
     * Catches any exception raised while building the body or the request and reports it as an
     * "Order request error". Nothing is thrown back into the auth callback's thread.
     */
    private static void generateOrderToken(String orderUrl, String accessToken, String merchantOrderId, long amountInPaise, long expireAfterSecs, JSONObject metaInfo, FinalOrderCallback callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("merchantOrderId", merchantOrderId);
            body.put("amount", amountInPaise);
            body.put("expireAfter", expireAfterSecs);
            // org.json's put removes the key when the value is null, so a null metaInfo leaves
            // metaInfo out of the body.
            body.put("metaInfo", metaInfo);
            JSONObject paymentFlow = new JSONObject();
            // The flow type is always PG_CHECKOUT, and callers cannot change it.
            paymentFlow.put("type", "PG_CHECKOUT");
            body.put("paymentFlow", paymentFlow);

            RequestBody requestBody = RequestBody.create(
                    body.toString(),
                    MediaType.parse("application/json")
            );

            Request request = new Request.Builder()
                    .url(ixveria.aplijyv.network.APIClient.resolve(orderUrl))
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "O-Bearer " + accessToken)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure("Order API failed: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String responseData = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseData);
                            // Both token and orderId must be present. If either is missing,
                            // getString throws and the caller gets an "Order parse error" instead
                            // of onSuccess.
                            String orderToken = jsonObject.getString("token");
                            String orderId = jsonObject.getString("orderId");

                            callback.onSuccess(orderToken, orderId);
                        } catch (Exception e) {
                            callback.onFailure("Order parse error: " + e.getMessage());
                        }
                    } else {
                        response.close();
                        callback.onFailure("Order API HTTP error: " + response.code());
                    }
                }
            });
        } catch (Exception e) {
            callback.onFailure("Order request error: " + e.getMessage());
        }
    }

    /**
     * onSuccess receives the order token and the order id. onFailure receives a message that
     * starts with the failing step, for example "Auth API HTTP error: 401" when the auth call
     * returns status 401.
     */
    public interface FinalOrderCallback {
        void onSuccess(String token, String orderId);
        void onFailure(String error);
    }
}
