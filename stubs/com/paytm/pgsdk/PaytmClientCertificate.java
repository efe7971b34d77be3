// Stand-in for com.paytm.pgsdk.PaytmClientCertificate (Paytm legacy PG SDK, not served here): only the
// type of PaytmPGService.initialize's second argument, which the app passes as null.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
    private PaytmClientCertificate() {}
}
