/*
 * Response holding the productsForFilter list of StationProductPriceData entries; the list stays
 * null when the JSON lacks that key.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData

open class StationProductsResponseData(
    @SerializedName("productsForFilter")
    var productsForFilter: ArrayList<StationProductPriceData>? = null
) : SuccessResponse()
