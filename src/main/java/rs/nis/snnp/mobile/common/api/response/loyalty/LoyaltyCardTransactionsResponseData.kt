/*
 * One page of loyalty card transactions. LoyaltyCardTransactionsFragment shows it and uses an
 * empty list when this is null.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.api.response.SuccessResponse

open class LoyaltyCardTransactionsResponseData(
    @SerializedName("transactions")
    var transactions: ArrayList<LoyaltyCardTransaction>? = null
) : SuccessResponse()
