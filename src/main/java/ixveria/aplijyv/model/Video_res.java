/*
 * Gson target for a response with a result string and a list of Video_data entries under video.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Video_res {
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Stays null when the response has no video key.
     */
    @SerializedName("video")
    @Expose
    private List<Video_data> video = null;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<Video_data> getVideo() {
        return video;
    }

    public void setVideo(List<Video_data> video) {
        this.video = video;
    }
}
