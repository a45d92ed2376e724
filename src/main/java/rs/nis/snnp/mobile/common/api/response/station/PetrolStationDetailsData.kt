/*
 * One station's id, name, address, town, map position and per-day working hours. The hours are a
 * StationWorkingHoursData list of the kind WorkingHoursDetailsAdapter renders one row per entry,
 * and each field stays null when the JSON omits it.
 */
package rs.nis.snnp.mobile.common.api.response.station

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.LatLngData

open class PetrolStationDetailsData(
    @SerializedName("petrolStationId")
    var petrolStationId: String? = null,

    @SerializedName("petrolStationName")
    var petrolStationName: String? = null,

    @SerializedName("petrolStationAddress")
    var petrolStationAddress: String? = null,

    @SerializedName("petrolStationTown")
    var petrolStationTown: String? = null,

    @SerializedName("latLng")
    var latLng: LatLngData? = null,

    @SerializedName("workingHours")
    var workingHours: ArrayList<StationWorkingHoursData>? = null
)
