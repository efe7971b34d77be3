/*
 * Gson target for a response holding a res status, a msg text and a nested Register_data record
 * under data.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Register_Result {
    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The initializer is null, so a response without data, or with data set to null, makes
     * getData() return null. Check for null before reading the player fields.
     */
    @SerializedName("data")
    @Expose
    private Register_data data = null;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public Register_data getData() {
        return data;
    }

    public void setData(Register_data data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Register_Result{" +
                "res='" + res + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
