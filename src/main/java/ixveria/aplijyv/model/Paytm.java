/*
 * Immutable value object: nine strings are set once in the constructor and read through getters.
 * Every parameter is a String, so the compiler can't catch a swapped argument. Callers must
 * therefore follow the constructor's order exactly: mId, channelId, txnAmount, website,
 * callBackUrl, industryTypeId, orderId, custId, msison.
 */
package ixveria.aplijyv.model;

/** The order parameters PaytmActivity sends for the checksum and to the Paytm SDK. */
public class Paytm {
    private final String mId;
    private final String channelId;
    private final String txnAmount;
    private final String website;
    private final String callBackUrl;
    private final String industryTypeId;
    private final String orderId;
    private final String custId;
    private final String msison;

    /**
     * No argument is checked; null values are stored and returned as given.
     */
    public Paytm(String mId, String channelId, String txnAmount, String website, String callBackUrl,
                 String industryTypeId, String orderId, String custId, String msison) {
        this.mId = mId;
        this.channelId = channelId;
        this.txnAmount = txnAmount;
        this.website = website;
        this.callBackUrl = callBackUrl;
        this.industryTypeId = industryTypeId;
        this.orderId = orderId;
        this.custId = custId;
        this.msison = msison;
    }

    /**
     * The getter is named getmId, not getMId, and callers must use this exact name.
     */
    public String getmId() {
        return mId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getWebsite() {
        return website;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCustId() {
        return custId;
    }

    public String getMsison() {
        return msison;
    }
}
