package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * A notification as the backend saves it.
 */
open class NotificationRequest(
    @SerializedName("braroTroMessageId")
    var braroTroMessageId: String? = null,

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
    var navigationTabButtonText: String? = null
) : SendRequestData
