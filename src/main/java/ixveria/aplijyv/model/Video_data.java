/*
 * Holds the single video string of a Gson-parsed reply and reads it back through getVideo.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video_data {
    @SerializedName("video")
    @Expose
    private String video;

    public String getVideo() {
        return video;
    }
}
