package ixveria.aplijyv.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds result and data as strings, each tagged with @SerializedName under its own field name.
 */
public class UpdateF {


    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private String data;


    public String getData() {
        return data;
    }

    public String getResult() {
        return result;
    }


    public void setData(String data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Each value is printed in quotes; a null field prints as 'null'.
        return "UpdateF{" +
                "result='" + result + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
