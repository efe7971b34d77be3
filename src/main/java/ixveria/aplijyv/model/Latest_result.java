/*
 * Gson reply for the latest declared result: "status", "game", "result" and its time, all kept as
 * text.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Latest_result {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("game")
    @Expose
    private String game;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * The JSON key result_time maps to the camel-case field resultTime.
     */
    @SerializedName("result_time")
    @Expose
    private String resultTime;

    public String getStatus() {
        return status;
    }

    public String getGame() {
        return game;
    }

    public String getResult() {
        return result;
    }

    public String getResultTime() {
        return resultTime;
    }
}
