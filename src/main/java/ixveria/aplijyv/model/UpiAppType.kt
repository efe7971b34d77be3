/*
 * Maps a UPI ID to a payment app by the handle suffix after it, and gives each app a display name
 * and a drawable logo. UNKNOWN is the fallback when no suffix matches.
 */
package ixveria.aplijyv.model

import ixveria.aplijyv.R

enum class UpiAppType(val handle: String, val appName: String, val logo: Int) {
    PHONE_PE("@ybl", "PhonePe", R.drawable.ic_phonepe),
    GPAY("@okhdfcbank", "Google Pay", R.drawable.ic_gpay),
    PAYTM("@paytm", "Paytm", R.drawable.ic_paytm),
    UNKNOWN("", "Unknown", R.drawable.ic_upi_generic);

    companion object {
        fun fromUpiId(upiId: String): UpiAppType {
            return when {
                // Suffixes are checked in this order and ignore case. GPAY also accepts two extra
                // suffixes, so "name@OKSBI" gives GPAY.
                upiId.endsWith(PHONE_PE.handle, ignoreCase = true) -> PHONE_PE
                upiId.endsWith(GPAY.handle, ignoreCase = true) ||
                        upiId.endsWith("@okicici", ignoreCase = true) ||
                        upiId.endsWith("@oksbi", ignoreCase = true) -> GPAY

                upiId.endsWith(PAYTM.handle, ignoreCase = true) -> PAYTM
                else -> UNKNOWN
            }
        }
    }
}
