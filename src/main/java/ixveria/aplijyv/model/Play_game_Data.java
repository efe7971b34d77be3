/*
 * Gson row of one market: id, name, open and close times, status and result_date, all kept as
 * text. The JSON keys g_id and g_name map to gId and gName.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Play_game_Data {
    @SerializedName("g_id")
    @Expose
    private String gId;
    @SerializedName("g_name")
    @Expose
    private String gName;
    @SerializedName("open_time")
    @Expose
    private String openTime;
    @SerializedName("close_time")
    @Expose
    private String closeTime;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * result_date "1" marks the overnight market; GameModule carries this value as gameType.
     */
    @SerializedName("result_date")
    @Expose
    private String result_date;

    public String getgId() {
        return gId;
    }

    public String getgName() {
        return gName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getStatus() {
        return status;
    }

    public String getResult_date() {
        return result_date;
    }
}
