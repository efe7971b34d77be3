// Stand-in for com.paytm.pgsdk.PaytmPGService (Paytm legacy PG SDK, not served here). Billing stand-in: no
// money moves. A transaction answers unpaid (a TXN_FAILURE response, RESPCODE 141, as when the customer
// leaves the payment page) unless a test has set nextTransactionPaid, which makes the next one answer a
// TXN_SUCCESS response (RESPCODE 01) built from the order's parameters. The answer comes on the main thread.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    /** Test-only switch: the next transaction answers paid; it resets itself. */
    public static volatile boolean nextTransactionPaid;

    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public synchronized void initialize(PaytmOrder inOrder, PaytmClientCertificate inCertificate) {
        order = inOrder;
    }

    public synchronized void startPaymentTransaction(Context inCtx, boolean inIsHideHeader,
            boolean inSendAllChecksumResponseParamsToPG, PaytmPaymentTransactionCallback inPaymentTransactionCallback) {
        boolean paid = nextTransactionPaid;
        nextTransactionPaid = false;
        Bundle response = new Bundle();
        response.putString("MID", order.params.get("MID"));
        response.putString("ORDERID", order.params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
        response.putString("CURRENCY", "INR");
        response.putString("STATUS", paid ? "TXN_SUCCESS" : "TXN_FAILURE");
        response.putString("RESPCODE", paid ? "01" : "141");
        response.putString("RESPMSG", paid ? "Txn Success" : "User has not completed transaction.");
        if (paid) response.putString("TXNID", "PTM" + System.currentTimeMillis() + order.params.get("ORDER_ID"));
        new Handler(Looper.getMainLooper()).post(() -> inPaymentTransactionCallback.onTransactionResponse(response));
    }
}
