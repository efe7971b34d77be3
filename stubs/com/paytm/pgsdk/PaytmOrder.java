// Stand-in for com.paytm.pgsdk.PaytmOrder (Paytm legacy PG SDK, not served here): the request parameters.
package com.paytm.pgsdk;

import java.util.HashMap;

public class PaytmOrder {
    final HashMap<String, String> params;

    public PaytmOrder(HashMap<String, String> inRequestParamMap) {
        params = new HashMap<>(inRequestParamMap);
    }
}
