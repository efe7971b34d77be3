/*
 * Starts an Open web checkout in two steps. startPayment posts the amount, currency, mtx, udf,
 * contact and email from the OpenRequestModule to the backend. Only when the reply carries res
 * "success", a token and an access_key does it build an OpenPayment with them and launch it. The
 * single instance keeps the activity, environment and request between calls, so callers set them
 * through the chained setters before startPayment, and every failure reaches the listener's
 * onError.
 */
package ixveria.aplijyv.halper.openGateway;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.open.open_web_sdk.OpenPayment;
import com.open.open_web_sdk.listener.PaymentStatusListener;

import ixveria.aplijyv.network.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Open web checkout: the backend makes the payment token and access key for the request, then the
 * Open SDK shows the checkout page and reports to the listener.
 */
public class OpenGateway {

    /**
     * Shared by all callers: each getInstance replaces the activity, but the environment and
     * request module stay from earlier calls until set again.
     */
    private static OpenGateway instance;
    private Activity activity;
    /**
     * The live environment is used unless setEnvironment is called.
     */
    private OpenPayment.Environment environment = OpenPayment.Environment.LIVE;
    private OpenRequestModule openRequestModule;

    public static OpenGateway getInstance(Activity activity) {
        if (instance == null) instance = new OpenGateway();
        instance.activity = activity;
        return instance;
    }

    public OpenGateway setEnvironment(OpenPayment.Environment environment) {
        this.environment = environment;
        return this;
    }

    public OpenGateway setOpenRequestModule(OpenRequestModule openRequestModule) {
        this.openRequestModule = openRequestModule;
        return this;
    }

    /**
     * Precondition: setOpenRequestModule must have been called, because the module's getters are
     * read before the request is sent.
     */
    public void startPayment(PaymentStatusListener listener) {
        // Copies the fields now, so the callback uses this call's activity, environment and
        // request even if another caller changes the shared instance while the token request is in
        // flight.
        Activity act = activity;
        OpenPayment.Environment env = environment;
        OpenRequestModule m = openRequestModule;
        // getUdf's value goes through String.valueOf, so it is sent as its text form.
        APIClient.getClient(act, "open_token.php").create(Api.class)
                .token(m.getAmount(), m.getCurrency(), m.getMtx(), String.valueOf(m.getUdf()), m.getContact_number(), m.getEmail_id())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // All five conditions must hold. Otherwise the server's msg is shown when
                        // present, or a fixed message when not, and the SDK is never started.
                        if (body == null || !body.has("res") || !body.get("res").getAsString().equals("success")
                                || !body.has("token") || !body.has("access_key")) {
                            listener.onError(body != null && body.has("msg") ? body.get("msg").getAsString() : "Payment token not found");
                            return;
                        }
                        OpenPayment openPayment = new OpenPayment.Builder()
                                .with(act)
                                .setPaymentToken(body.get("token").getAsString())
                                .setAccessKey(body.get("access_key").getAsString())
                                .setEnvironment(env)
                                .build();
                        // The listener that received token errors also receives the checkout
                        // outcome from the SDK.
                        openPayment.setPaymentStatusListener(listener);
                        openPayment.startPayment();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Any failure of the token request, not only a lost connection, is
                        // reported with this text.
                        listener.onError("No Internet connection");
                    }
                });
    }

    interface Api {
        @FormUrlEncoded
        @POST("open_token.php")
        Call<JsonObject> token(@Field("amount") String amount,
                               @Field("currency") String currency,
                               @Field("mtx") String mtx,
                               @Field("udf") String udf,
                               @Field("contact_number") String contactNumber,
                               @Field("email_id") String emailId);
    }
}
