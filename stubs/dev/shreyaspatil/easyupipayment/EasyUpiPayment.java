// Stand-in for dev.shreyaspatil.easyupipayment.EasyUpiPayment (EasyUpiPayment 3.x, not served here).
// Billing stand-in: no UPI app is opened and no money moves. startPayment answers cancelled unless a test has
// set nextPaymentPaid, which makes the next payment answer SUCCESS with the builder's transaction ref id and
// an approval ref made from its transaction id. The answer comes on the main thread.
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

public class EasyUpiPayment {
    /** Test-only switch: the next payment answers paid; it resets itself. */
    public static volatile boolean nextPaymentPaid;

    private final String transactionId;
    private final String transactionRefId;
    private PaymentStatusListener listener;

    /**
     * Only the two ids are kept; the library puts every builder field into the UPI payment link it
     * opens.
     */
    private EasyUpiPayment(Builder b) {
        transactionId = b.transactionId;
        transactionRefId = b.transactionRefId;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        PaymentStatusListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only SUCCESS or a cancel comes here; the library also reports FAILURE and SUBMITTED
            // through onTransactionCompleted.
            if (paid) l.onTransactionCompleted(new TransactionDetails(TransactionStatus.SUCCESS, transactionRefId, "UPI" + transactionId));
            else l.onTransactionCancelled();
        });
    }

    public static class Builder {
        private String payeeVpa, payeeName, payeeMerchantCode, transactionId, transactionRefId, description, amount;

        /**
         * The activity is dropped; the library keeps it to open the UPI app.
         */
        public Builder(Activity activity) {
        }

        public Builder setPayeeVpa(String vpa) {
            payeeVpa = vpa;
            return this;
        }

        public Builder setPayeeName(String name) {
            payeeName = name;
            return this;
        }

        public Builder setPayeeMerchantCode(String merchantCode) {
            payeeMerchantCode = merchantCode;
            return this;
        }

        public Builder setTransactionId(String id) {
            transactionId = id;
            return this;
        }

        public Builder setTransactionRefId(String refId) {
            transactionRefId = refId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        /** Rejects a missing or malformed field with an IllegalStateException naming it. */
        public EasyUpiPayment build() {
            check(payeeVpa != null && payeeVpa.matches("[\\w.-]+@[\\w.-]+"), "Payee VPA should be valid (for example name@bank).");
            check(payeeName != null && !payeeName.trim().isEmpty(), "Payee name should not be blank.");
            check(payeeMerchantCode == null || !payeeMerchantCode.trim().isEmpty(), "Merchant code should not be blank.");
            check(transactionId != null && !transactionId.trim().isEmpty(), "Transaction id should not be blank.");
            check(transactionRefId != null && !transactionRefId.trim().isEmpty(), "Transaction ref id should not be blank.");
            check(description != null && !description.trim().isEmpty(), "Description should not be blank.");
            check(amount != null && amount.matches("\\d+\\.\\d{2}"), "Amount should be a positive number with two decimals (for example 100.00).");
            return new EasyUpiPayment(this);
        }

        private static void check(boolean ok, String message) {
            if (!ok) throw new IllegalStateException(message);
        }
    }
}
