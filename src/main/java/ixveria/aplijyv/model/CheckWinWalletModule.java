/*
 * Gson target for a response holding a res status string and a win-wallet amount.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckWinWalletModule {

    @SerializedName("res")
    @Expose
    private String res;
    /**
     * Filled from the JSON key wallet, not winWalletAmount, and the amount stays as text.
     */
    @SerializedName("wallet")
    @Expose
    private String winWalletAmount;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getWinWalletAmount() {
        return winWalletAmount;
    }

    public void setWinWalletAmount(String winWalletAmount) {
        this.winWalletAmount = winWalletAmount;
    }
}
