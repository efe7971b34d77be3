/*
 * Gson reply whose "response" string carries the status and whose "data" list holds
 * Home_result_model rows.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Home_result_res {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("data")
    @Expose
    private List<Home_result_model> data = null;

    public String getResponse() {
        return response;
    }

    /**
     * Null when the reply has no data key.
     */
    public List<Home_result_model> getData() {
        return data;
    }
}
