package rs.nis.snnp.mobile.common.api.request.loyalty

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * One page of the card's transactions, newest first; pages start at 0.
 */
open class LoyaltyCardTransactionsRequestData(
    @SerializedName("cardNumber")
    var cardNumber: String? = null,

    @SerializedName("page")
    var page: Int = 0,

    @SerializedName("perPage")
    var perPage: Int = 10
) : SendRequestData
