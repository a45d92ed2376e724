package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

/**
 * A notification from the backend list or a push message. braroTroMessageId is the push message's
 * id; loyaltyTransaction is set when the message reports a loyalty card transaction.
 */
open class NotificationData(
    @SerializedName("notificationId")
    var notificationId: Long? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("urlText")
    var urlText: String? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("navigationTabButton")
    var navigationTabButton: String? = null,

    @SerializedName("navigationTabButtonText")
    var navigationTabButtonText: String? = null,

    @SerializedName("read")
    var read: Boolean? = null,

    @SerializedName("braroTroMessageId")
    var braroTroMessageId: String? = null,

    @SerializedName("loyaltyTransaction")
    var loyaltyTransaction: LoyaltyTransactionItemData? = null
)
