package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

/**
 * A loyalty transaction as a push message carries it; cardLevel and nextLevelStatus are level names.
 */
open class LoyaltyTransactionItemData(
    @SerializedName("petrolStationName")
    var petrolStationName: String? = null,

    @SerializedName("transactionDateNotification")
    var transactionDateNotification: String? = null,

    @SerializedName("transactionPoints")
    var transactionPoints: Double? = null,

    @SerializedName("totalPoints")
    var totalPoints: Double? = null,

    @SerializedName("transactionAmount")
    var transactionAmount: Double? = null,

    @SerializedName("voucherAmount")
    var voucherAmount: Double? = null,

    @SerializedName("nextLevel")
    var nextLevel: Double? = null,

    @SerializedName("cardLevel")
    var cardLevel: String? = null,

    @SerializedName("nextLevelStatus")
    var nextLevelStatus: String? = null,

    @SerializedName("braroTroMessageId")
    var braroTroMessageId: String? = null
)
