/*
 * Count of unread notifications; null when the backend sends no count.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

open class NotificationCountData(
    @SerializedName("unread")
    var unread: Int? = null
)
