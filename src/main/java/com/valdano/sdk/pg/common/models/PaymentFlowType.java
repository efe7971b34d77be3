/*
 * Enumerates the payment flow kinds that a PaymentFlow stores as its type.
 */
package com.valdano.sdk.pg.common.models;

public enum PaymentFlowType {
    PG,
    PG_CHECKOUT,
    SUBSCRIPTION_SETUP,
    SUBSCRIPTION_REDEMPTION,
}
