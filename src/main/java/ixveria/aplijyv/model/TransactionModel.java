/*
 * Mutable holder for one transaction's date, reason, amount, status, withdrawal and fee values,
 * with a plain getter and setter per field and no checks.
 */
package ixveria.aplijyv.model;

public class TransactionModel {

    private String date;
    private String reason;
    /**
     * The only numeric field; unlike the string fields, it is 0 rather than null when never set.
     */
    private int amount;
    private String status;
    /**
     * The withdrawal and fee values are stored as strings, so any arithmetic on them needs parsing
     * first.
     */
    private String withdraw_amount;
    private String fee_type;
    private String fee_value;
    private String fee_amount;


    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public int getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accessor names keep the field's underscore, so the bean property name is withdraw_amount,
     * and the fee accessors follow the same pattern.
     */
    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public String getFee_type() {
        return fee_type;
    }

    public String getFee_value() {
        return fee_value;
    }

    public String getFee_amount() {
        return fee_amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public void setFee_value(String fee_value) {
        this.fee_value = fee_value;
    }

    public void setFee_amount(String fee_amount) {
        this.fee_amount = fee_amount;
    }
}
