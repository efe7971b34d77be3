package ixveria.aplijyv.model;

import hk.b_2;

/**
 * Holds result and data as strings, each tagged with b_2 under its own field name.
 */
public class UpdateF {


    @b_2("result")
    private String result;
    @b_2("data")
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
