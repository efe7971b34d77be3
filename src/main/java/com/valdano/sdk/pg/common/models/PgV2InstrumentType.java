/*
 * Lists the payment instrument kinds as plain enum constants with no fields.
 */
package com.valdano.sdk.pg.common.models;

public enum PgV2InstrumentType {
    UPI_COLLECT,
    UPI_INTENT,
    PPE_INTENT,
    UPI_QR,
    CARD,
    TOKEN,
    NET_BANKING,
    UPI_AUTO_PAY,
}
