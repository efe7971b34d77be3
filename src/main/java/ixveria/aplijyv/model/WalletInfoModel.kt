package ixveria.aplijyv.model

import hk.b_2

/**
 * Amounts arrive as nullable strings; callers must parse them and handle null.
 */
data class WalletInfoModel(
    @b_2("wallet")
    var winWalletAmount: String? = null,
    @b_2("fee_percentage")
    var fee_percentage: String? = null,
    @b_2("fee_flat")
    var fee_flat: String? = null,
    @b_2("amount_limiter")
    var amount_limiter: String? = null
)
