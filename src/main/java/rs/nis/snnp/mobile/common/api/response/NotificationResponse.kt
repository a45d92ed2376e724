package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.api.response.SuccessResponse

/**
 * The saved or read notification's id and read flag, and the member's unread count after the call.
 */
open class NotificationResponse(
    @SerializedName("notificationId")
    var notificationId: Long? = null,

    @SerializedName("read")
    var read: Boolean? = null,

    @SerializedName("unread")
    var unread: Int? = null
) : SuccessResponse()
