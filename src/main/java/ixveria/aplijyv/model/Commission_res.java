/*
 * Gson target for one commission row. The JSON keys date, ref_play_game_amnt and commission_amnt
 * map onto camel-case fields, and each value is kept as a string.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Commission_res {
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("ref_play_game_amnt")
    @Expose
    private String refPlayGameAmnt;

    @SerializedName("commission_amnt")
    @Expose
    private String commissionAmnt;

    /**
     * Explicit no-arg constructor. Every field stays null until Gson or the setters fill it.
     */
    public Commission_res(){}

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRefPlayGameAmnt() {
        return refPlayGameAmnt;
    }

    public void setRefPlayGameAmnt(String refPlayGameAmnt) {
        this.refPlayGameAmnt = refPlayGameAmnt;
    }

    public String getCommissionAmnt() {
        return commissionAmnt;
    }

    public void setCommissionAmnt(String commissionAmnt) {
        this.commissionAmnt = commissionAmnt;
    }
}
