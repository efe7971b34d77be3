/*
 * Gson reply with a "response" status and a "url", both kept as text.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrModule {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("url")
    @Expose
    private String url;

    public String getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }
}
