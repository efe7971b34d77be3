/*
 * Holds a JSON reply that Gson fills through the annotated fields: a result string and a list of
 * My_Play_game_data rows.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class My_play_game_res {
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("data")
    @Expose
    private List<My_Play_game_data> data = null;

    public String getResult() {
        return result;
    }

    /**
     * This is null when the reply has no data key, so check it before iterating.
     */
    public List<My_Play_game_data> getData() {
        return data;
    }
}
