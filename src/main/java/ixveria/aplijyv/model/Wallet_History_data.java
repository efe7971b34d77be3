/*
 * Holds one entry of the wallet statement as parsed by Gson: the log text, its date, the amount, a
 * description and the running balance. All five are strings, each filled from the JSON key of the
 * same name, and none is converted or checked here, so numbers arrive as text and are read back
 * only through the getters.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallet_History_data {
    @SerializedName("log_date")
    @Expose
    private String log_date;
    @SerializedName("log")
    @Expose
    private String log;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getLog_date() {
        return log_date;
    }

    public String getLog() {
        return log;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getBalance() {
        return balance;
    }
}
