/*
 * Gson-mapped wallet data where some JSON keys differ from the property names. Every field is a
 * nullable string.
 */
package ixveria.aplijyv.model

import com.google.gson.annotations.SerializedName

data class WalletInfoModel(
    @SerializedName("wallet")
    var winWalletAmount: String? = null,
    @SerializedName("fee_percentage")
    var fee_percentage: String? = null,
    @SerializedName("fee_flat")
    var fee_flat: String? = null,
    @SerializedName("amount_limiter")
    var amount_limiter: String? = null
)
