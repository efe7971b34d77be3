/*
 * Gson reply for game history: a status string and a nested list of Game_history_data rows, with
 * the outer list grouping the inner ones.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class game_history_res {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The field stays null when the reply has no response key.
     */
    @SerializedName("response")
    @Expose
    private List<List<Game_history_data>> response = null;

    public String getStatus() {
        return status;
    }

    public List<List<Game_history_data>> getResponse() {
        return response;
    }
}
