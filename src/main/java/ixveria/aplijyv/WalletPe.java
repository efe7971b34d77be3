/*
 * Asks the backend for a payment intent and reports the outcome through WalletPeListener.
 * generateToken posts the amount and the stored user id. It then picks one outcome from the JSON
 * reply: the intent on success, otherwise the server's msg, otherwise a fixed text. A failed call
 * reports a connection error.
 */
package ixveria.aplijyv;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;

import ixveria.aplijyv.network.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * WalletPe gateway: the backend opens a payment for the amount and answers the UPI intent
 * (upi://pay?...) that the caller hands to a UPI app.
 */
public class WalletPe {

    private final Activity activity;

    public WalletPe(Activity activity) {
        this.activity = activity;
    }

    public void generateToken(int amount, WalletPeListener listener) {
        // The user id stored under "id"; it is empty when none is stored, and it is still sent.
        String id = activity.getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", "");
        APIClient.getClient(activity, "walletpe_token.php").create(Api.class)
                .token(String.valueOf(amount), id).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // Success needs res equal to "success" and an intent field; a success
                        // reply without intent falls through to msg or the fixed text.
                        if (body != null && body.has("res") && body.get("res").getAsString().equals("success") && body.has("intent")) {
                            listener.onSuccess(new PaymentResponse(body.get("intent").getAsString()));
                        } else if (body != null && body.has("msg")) {
                            listener.onFailed(body.get("msg").getAsString());
                        } else {
                            // Retrofit leaves body null for a reply that is not 2xx, so such
                            // replies end here.
                            listener.onFailed("Payment not available");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        listener.onFailed("No Internet connection");
                    }
                });
    }

    interface Api {
        @FormUrlEncoded
        @POST("walletpe_token.php")
        Call<JsonObject> token(@Field("amount") String amount, @Field("p_id") String p_id);
    }

    public interface WalletPeListener {
        void onSuccess(PaymentResponse paymentResponse);

        void onFailed(String reason);
    }

    /**
     * Wraps the intent string from the reply; its constructor is package-private, so callers
     * outside the package only read it.
     */
    public static class PaymentResponse {
        private final String intentData;

        PaymentResponse(String intentData) {
            this.intentData = intentData;
        }

        public String getIntentData() {
            return intentData;
        }
    }
}
