/*
 * Gson reply whose payment link sits three levels down, at data.result.payment_url, beside a
 * top-level "msg". Any level is null when its key is missing, so callers check getData() and
 * getResult() before reading the link.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoketModel {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /** The "data" object of the newscanner.php and qrpay.php replies. */
    public static class Data {
        @SerializedName("result")
        @Expose
        private Result result;

        public Result getResult() {
            return result;
        }
    }

    /**
     * Maps only the link; any other keys of the result object are skipped.
     */
    public static class Result {
        @SerializedName("payment_url")
        @Expose
        private String payment_url;

        public String getPayment_url() {
            return payment_url;
        }
    }
}
