/*
 * Gson reply that pairs a "result" status with a "data" list of Register_data rows.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profile_data {
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("data")
    @Expose
    private List<Register_data> data = null;

    public String getResult() {
        return result;
    }

    /**
     * Null when the reply has no data key.
     */
    public List<Register_data> getData() {
        return data;
    }
}
