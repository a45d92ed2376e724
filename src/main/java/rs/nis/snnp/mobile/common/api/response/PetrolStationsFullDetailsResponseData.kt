/*
 * Response carrying stations with their address, town, position and working hours, read from
 * petrolStations; the list is null when that key is absent.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData

open class PetrolStationsFullDetailsResponseData(
    @SerializedName("petrolStations")
    var petrolStations: ArrayList<PetrolStationDetailsData>? = null
) : SuccessResponse()
