/*
 * Gson reply with a result flag and a video field, both kept as strings, filled from the JSON keys
 * of the same names and read back only through getters.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video_res_wallet {
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("video")
    @Expose
    private String video;

    public String getResult() {
        return result;
    }

    public String getVideo() {
        return video;
    }
}
