// Stand-in for dev.shreyaspatil.easyupipayment.model.TransactionDetails (EasyUpiPayment 3.x, not served
// here): what a UPI app reports back.
package dev.shreyaspatil.easyupipayment.model;

/**
 * Keeps three of the library's fields; its transactionId, responseCode and amount are absent.
 */
public class TransactionDetails {
    private final TransactionStatus transactionStatus;
    private final String transactionRefId;
    private final String approvalRefNo;

    public TransactionDetails(TransactionStatus transactionStatus, String transactionRefId, String approvalRefNo) {
        this.transactionStatus = transactionStatus;
        this.transactionRefId = transactionRefId;
        this.approvalRefNo = approvalRefNo;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }

    public String getApprovalRefNo() {
        return approvalRefNo;
    }
}
