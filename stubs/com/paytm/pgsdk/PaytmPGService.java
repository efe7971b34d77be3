// Stand-in for com.paytm.pgsdk.PaytmPGService (Paytm legacy PG SDK, not served here). Billing stand-in: no
// money moves. A transaction answers unpaid (a failed status, no RESPCODE "01", no TXNID) unless a test
// has set nextTransactionPaid, which makes the next one answer paid (RESPCODE "01" and a TXNID) for the
// order's id and amount. The answer comes on the main thread.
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
        response.putString("ORDERID", order.params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
        response.putString("STATUS", paid ? "SUCCESS" : "FAILED");
        response.putString("RESPCODE", paid ? "01" : "00");
        if (paid) response.putString("TXNID", "PTM" + System.currentTimeMillis() + order.params.get("ORDER_ID"));
        // Only onTransactionResponse is ever called; the SDK also reports cancels, lost network
        // and page errors through the callback's other methods.
        new Handler(Looper.getMainLooper()).post(() -> inPaymentTransactionCallback.onTransactionResponse(response));
    }
}
