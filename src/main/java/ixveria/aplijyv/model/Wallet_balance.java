/*
 * Gson target for a balance response: a res status and the wallet amount, both kept as strings and
 * null when their key is absent.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallet_balance {
    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("wallet")
    @Expose
    private String wallet;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
