/*
 * Gson target for one message entry: nine text values read from snake_case JSON keys into String
 * fields, each with a getter and setter, plus a toString that lists them all.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message_res {
    /**
     * Fields whose key is a single word keep that word as their Java name. The later multi-word
     * keys are renamed, for example with_money becomes withMoney.
     */
    @SerializedName("download")
    @Expose
    private String download;
    @SerializedName("commission")
    @Expose
    private String commission;
    @SerializedName("offer")
    @Expose
    private String offer;
    @SerializedName("whatsapp")
    @Expose
    private String whatsapp;

    @SerializedName("notice")
    @Expose
    private String notice;

    /**
     * Kept as a String even when the JSON holds a number here, because Gson reads a number into a
     * String field as its text, so 500 arrives as "500".
     */
    @SerializedName("add_money")
    @Expose
    private String addMoney;
    @SerializedName("with_money")
    @Expose
    private String withMoney;

    /**
     * max_with maps to maxWith, and the value gets no range or format check.
     */
    @SerializedName("max_with")
    @Expose
    private String maxWith;

    /**
     * A missing share_earn key leaves shareEarn null, as with every field here, and nothing
     * supplies a default.
     */
    @SerializedName("share_earn")
    @Expose
    private String shareEarn;

    public String getShareEarn() {
        return shareEarn;
    }

    public void setShareEarn(String shareEarn) {
        this.shareEarn = shareEarn;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(String addMoney) {
        this.addMoney = addMoney;
    }

    public String getWithMoney() {
        return withMoney;
    }

    public void setWithMoney(String withMoney) {
        this.withMoney = withMoney;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getMaxWith() {
        return maxWith;
    }

    public void setMaxWith(String maxWith) {
        this.maxWith = maxWith;
    }

    /**
     * Prints all nine fields under their Java names, not their JSON keys.
     */
    @Override
    public String toString() {
        return "Message_res{" +
                "download='" + download + '\'' +
                ", commission='" + commission + '\'' +
                ", offer='" + offer + '\'' +
                ", whatsapp='" + whatsapp + '\'' +
                ", notice='" + notice + '\'' +
                ", addMoney='" + addMoney + '\'' +
                ", withMoney='" + withMoney + '\'' +
                ", maxWith='" + maxWith + '\'' +
                ", shareEarn='" + shareEarn + '\'' +
                '}';
    }
}
