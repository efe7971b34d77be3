/*
 * Carries one UPI payment result as six public string fields. Only status and txnId also have
 * getters, and each field stays null until a matching extra sets it.
 */
package ixveria.aplijyv.model;

/**
 * The result extras of a UPI payment, written to WalletPe/<id>. Home_Activity sets the fields by
 * reflection, matching each extra's key to a field name without regard to case, so they stay
 * public and non-final.
 */
public class WalletPeData {
    public String status;
    public String txnId;
    public String txnRef;
    public String responseCode;
    public String approvalRefNo;
    public String response;

    public WalletPeData() {
    }

    public String getStatus() {
        return status;
    }

    public String getTxnId() {
        return txnId;
    }
}
