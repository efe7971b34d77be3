/*
 * Gson reply that pairs a "result" status with a "data" list of Play_game_Data markets.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Play_game_result {
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("data")
    @Expose
    private List<Play_game_Data> data = null;

    public String getResult() {
        return result;
    }

    /**
     * Null when the reply has no data key.
     */
    public List<Play_game_Data> getData() {
        return data;
    }
}
