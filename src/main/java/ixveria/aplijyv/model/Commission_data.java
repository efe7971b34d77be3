/*
 * Gson reply that pairs a "result" status with a "data" list of Commission_res rows.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Commission_data {
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("data")
    @Expose
    private List<Commission_res> data = null;

    public String getResult() {
        return result;
    }

    /**
     * Null when the reply has no data key, so callers check before iterating.
     */
    public List<Commission_res> getData() {
        return data;
    }
}
