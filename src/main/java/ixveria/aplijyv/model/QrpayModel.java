/*
 * Gson reply that reuses PoketModel.Data, so the link is read as data.result.payment_url.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrpayModel {
    @SerializedName("data")
    @Expose
    private PoketModel.Data data;

    public PoketModel.Data getData() {
        return data;
    }
}
