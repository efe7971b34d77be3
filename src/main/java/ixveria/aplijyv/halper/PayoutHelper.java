/*
 * Runs each payout step as an asynchronous Retrofit call whose outcome reaches the caller only
 * through PayoutResponse. updateBearerToken posts the environment name and hands back a token. The
 * caller passes that token to checkBeneficiary, which sends it in a Bearer header along with the
 * account details. Both calls share Reply, which turns the JSON "res"/"msg" envelope and network
 * failures into exactly one onSuccess or onFailed call per request.
 */
package ixveria.aplijyv.halper;

import com.google.gson.JsonObject;

import ixveria.aplijyv.network.APIClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Bank payouts go through the backend: a bearer token first, then a check that the beneficiary
 * account is valid, before the withdrawal is requested.
 */
public class PayoutHelper {

    /**
     * One process-wide instance; the environment from the first getInstance call is kept and later
     * arguments are ignored.
     */
    private static PayoutHelper instance;
    private final Constants.Environment environment;

    private PayoutHelper(Constants.Environment environment) {
        this.environment = environment;
    }

    public static PayoutHelper getInstance(Constants.Environment environment) {
        if (instance == null) {
            instance = new PayoutHelper(environment);
        }
        return instance;
    }

    /**
     * Success needs both res "success" (checked in Reply) and a "token" key; a success reply
     * without the key ends in onFailed("Token not found").
     */
    public void updateBearerToken(PayoutResponse payoutResponse) {
        api().token(environment.name()).enqueue(new Reply(payoutResponse) {
            @Override
            void onSuccess(JsonObject body) {
                if (body.has("token")) {
                    payoutResponse.onSuccess(body.get("token").getAsString());
                } else {
                    payoutResponse.onFailed("Token not found");
                }
            }
        });
    }

    /**
     * perms must hold "ifsc", "name" and "mob", and "mob" is sent as the form field "mobile"; a
     * missing key gives null for that field. Success calls the no-argument onSuccess because
     * nothing is read from the body.
     */
    public void checkBeneficiary(String accountNo, HashMap<String, String> perms, String token, PayoutResponse payoutResponse) {
        api().beneficiary("Bearer " + token, accountNo, perms.get("ifsc"), perms.get("name"), perms.get("mob"))
                .enqueue(new Reply(payoutResponse) {
                    @Override
                    void onSuccess(JsonObject body) {
                        payoutResponse.onSuccess();
                    }
                });
    }

    private static Api api() {
        return APIClient.getClient(null, "payout_token.php").create(Api.class);
    }

    // res "success" goes to onSuccess, anything else to PayoutResponse.onFailed with msg
    private abstract static class Reply implements Callback<JsonObject> {
        private final PayoutResponse payoutResponse;

        Reply(PayoutResponse payoutResponse) {
            this.payoutResponse = payoutResponse;
        }

        abstract void onSuccess(JsonObject body);

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            JsonObject body = response.body();
            if (body != null && body.has("res") && body.get("res").getAsString().equals("success")) {
                onSuccess(body);
            } else if (body != null && body.has("msg")) {
                payoutResponse.onFailed(body.get("msg").getAsString());
            } else {
                payoutResponse.onFailed("Server Not Respond Try Again");
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            // Every transport or parsing failure is reported as a lost connection, whatever t
            // holds.
            payoutResponse.onFailed("No Internet connection");
        }
    }

    interface Api {
        @FormUrlEncoded
        @POST("payout_token.php")
        Call<JsonObject> token(@Field("env") String env);

        @FormUrlEncoded
        @POST("payout_beneficiary.php")
        Call<JsonObject> beneficiary(@Header("Authorization") String authorization,
                                     @Field("acc_no") String accountNo,
                                     @Field("ifsc") String ifsc,
                                     @Field("name") String name,
                                     @Field("mobile") String mobile);
    }

    /**
     * The overloads split by step: onSuccess(String) answers updateBearerToken, onSuccess()
     * answers checkBeneficiary, and onFailed can come from either.
     */
    public interface PayoutResponse {
        void onSuccess();

        void onSuccess(String token);

        void onFailed(String error);
    }
}
