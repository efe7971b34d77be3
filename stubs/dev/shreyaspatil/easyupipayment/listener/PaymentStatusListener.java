// Stand-in for dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener (EasyUpiPayment 3.x, not
// served here).
package dev.shreyaspatil.easyupipayment.listener;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

public interface PaymentStatusListener {
    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onTransactionCancelled();
}
