/*
 * Gson reply of a password change; only the "res" status string is mapped.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordModule {
    @SerializedName("res")
    @Expose
    private String res;

    public String getRes() {
        return res;
    }
}
