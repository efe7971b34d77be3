/*
 * Read-only Gson target for a response that carries a res string and a checksum hash under data.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.SerializedName;

public class Checksum {

    @SerializedName("res")
    private String res;
    @SerializedName("data")
    private String checksumHash;

    public String getRes() {
        return res;
    }
    public String getChecksumHash() {
        return checksumHash;
    }
}
