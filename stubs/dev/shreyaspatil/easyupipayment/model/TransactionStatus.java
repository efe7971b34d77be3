// Stand-in for dev.shreyaspatil.easyupipayment.model.TransactionStatus (EasyUpiPayment 3.x, not served here).
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
    /**
     * Lacks the library's FAILURE.
     */
    SUCCESS, SUBMITTED
}
