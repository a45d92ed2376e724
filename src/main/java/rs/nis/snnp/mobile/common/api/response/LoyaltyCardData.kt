package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

/**
 * The card level comes as "SILVER", "GOLD" or "PLATINUM".
 */
open class LoyaltyCardData(
    @SerializedName("cardLevel")
    var cardLevel: String? = null,

    @SerializedName("availablePoints")
    var availablePoints: Double? = null,

    @SerializedName("totalPurchaseAmount")
    var totalPurchaseAmount: Double? = null,

    @SerializedName("amountUntilGold")
    var amountUntilGold: Double? = null,

    @SerializedName("amountUntilPlatinum")
    var amountUntilPlatinum: Double? = null
)
