/*
 * Holds a UPI ID together with the app guessed from its suffix, and checks the ID's format.
 */
package ixveria.aplijyv.model

import java.util.regex.Pattern

data class UpiDetails(
    val upiId: String = "",
    val appType: UpiAppType = UpiAppType.UNKNOWN
) {
    fun isValid(): Boolean {
        // The whole ID must match: 2–256 letters, digits, dots, hyphens or underscores, then '@'
        // and 2–64 letters. For example, "ab@ybl" passes and "a@ybl" fails.
        val pattern = Pattern.compile("[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}")
        return upiId.isNotBlank() && pattern.matcher(upiId).matches()
    }

    companion object {
        fun fromUpiId(upiId: String): UpiDetails {
            return UpiDetails(upiId = upiId, appType = UpiAppType.fromUpiId(upiId))
        }
    }
}
