/*
 * Gson target for one UPI entry: an id plus the upi_id, upi_name and upi_mcc values, all kept as
 * strings.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Upi_res {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * upi_id fills upiId, which is separate from id above and read from its own key.
     */
    @SerializedName("upi_id")
    @Expose
    private String upiId;

    @SerializedName("upi_name")
    @Expose
    private String upiName;

    /**
     * upi_mcc fills upiMcc as text, so a numeric code keeps its exact digits.
     */
    @SerializedName("upi_mcc")
    @Expose
    private String upiMcc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpiName() {
        return upiName;
    }

    public void setUpiName(String upiName) {
        this.upiName = upiName;
    }

    public String getUpiId() {
        return upiId;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

    public void setUpiMcc(String upiMcc) {
        this.upiMcc = upiMcc;
    }

    public String getUpiMcc() {
        return upiMcc;
    }
}
