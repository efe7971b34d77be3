/*
 * Gson target for a response with a result string and two lists: message holds Message_res entries
 * and news holds Message_News entries. toString prints both lists element by element.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Message_data {
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Starts null and stays null when the JSON has no message key, so check for null before
     * calling size or get. An empty JSON array gives an empty list instead.
     */
    @SerializedName("message")
    @Expose
    private List<Message_res> message = null;

    @SerializedName("news")
    @Expose
    private List<Message_News> news = null;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<Message_res> getMessage() {
        return message;
    }

    public void setMessage(List<Message_res> message) {
        this.message = message;
    }

    public List<Message_News> getNews() {
        return news;
    }

    public void setNews(List<Message_News> news) {
        this.news = news;
    }

    @Override
    public String toString() {
        return "Message_data{" +
                "result='" + result + '\'' +
                ", message=" + message +
                ", news=" + news +
                '}';
    }
}
