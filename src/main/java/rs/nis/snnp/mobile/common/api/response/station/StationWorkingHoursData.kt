package rs.nis.snnp.mobile.common.api.response.station

import com.google.gson.annotations.SerializedName

/**
 * One day's hours: dayOfWeek 1 is Monday and 7 Sunday; times are "HH:mm", closeTime up to "24:00".
 * A day without openTime or closeTime is closed.
 */
open class StationWorkingHoursData(
    @SerializedName("dayOfWeek")
    var dayOfWeek: Int = 1,

    @SerializedName("openTime")
    var openTime: String? = null,

    @SerializedName("closeTime")
    var closeTime: String? = null
)
