/*
 * Builds a Retrofit service for the checksum endpoint; getChecksum posts the nine order fields,
 * and the reply is parsed into Checksum.
 */
package ixveria.aplijyv;

import ixveria.aplijyv.model.Checksum;
import ixveria.aplijyv.network.APIClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend signs the Paytm order: the fields go under Paytm's own parameter names, the reply
 * carries the CHECKSUMHASH.
 */
public class WebServiceCaller {

    public static ApiInterface getClient() {
        // No Context is passed, and a new service proxy is created on every call.
        return APIClient.getClient(null, "paytm_checksum.php").create(ApiInterface.class);
    }

    public interface ApiInterface {
        @FormUrlEncoded
        @POST("paytm_checksum.php")
        Call<Checksum> getChecksum(@Field("MID") String mid,
                                   @Field("ORDER_ID") String orderId,
                                   @Field("CUST_ID") String custId,
                                   @Field("CHANNEL_ID") String channelId,
                                   @Field("TXN_AMOUNT") String txnAmount,
                                   @Field("WEBSITE") String website,
                                   @Field("CALLBACK_URL") String callbackUrl,
                                   @Field("INDUSTRY_TYPE_ID") String industryTypeId,
                                   @Field("MSISDN") String msisdn);
    }
}
