package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * One page of the member's notifications; pages start at 0.
 */
open class NotificationsRequest(
    @SerializedName("page")
    var page: Int = 0,

    @SerializedName("perPage")
    var perPage: Int = 10
) : SendRequestData
