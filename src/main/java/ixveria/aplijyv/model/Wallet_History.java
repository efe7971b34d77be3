/*
 * Gson target for a history response: a result string, a list of Wallet_History_data rows under
 * data, and a text value under win.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wallet_History {

    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Null when data is absent, so check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Wallet_History_data> data = null;
    /**
     * The key win fills winnings, and the value is kept as a string.
     */
    @SerializedName("win")
    @Expose
    private String winnings;

    public String getWinnings() {
        return winnings;
    }

    public void setWinnings(String winnings) {
        this.winnings = winnings;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<Wallet_History_data> getData() {
        return data;
    }

    public void setData(List<Wallet_History_data> data) {
        this.data = data;
    }
}
