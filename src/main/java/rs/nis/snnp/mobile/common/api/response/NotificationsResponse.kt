/*
 * A list of notifications plus the unread count. NotificationsFragment shows the list, treating a
 * null list as empty, and stores the count.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.data.NotificationData

open class NotificationsResponse(
    @SerializedName("notifications")
    var notifications: ArrayList<NotificationData>? = null,

    @SerializedName("unread")
    var unread: Int? = null
) : SuccessResponse()
