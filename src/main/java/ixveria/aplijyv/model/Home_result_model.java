/*
 * Gson row for the home screen: a "game" name and its "result", both as text.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Home_result_model {
    @SerializedName("game")
    @Expose
    private String game;
    @SerializedName("result")
    @Expose
    private String result;

    public String getGame() {
        return game;
    }

    public String getResult() {
        return result;
    }
}
