package rs.nis.snnp.mobile.common.api.response.station

import com.google.gson.annotations.SerializedName

/**
 * allProductSapCodes is filled in the app: the key of the product filter map that holds
 * productCodeSap.
 */
open class StationProductPriceData(
    @SerializedName("productCodeSap")
    var productCodeSap: String? = null,

    @SerializedName("allProductSapCodes")
    var allProductSapCodes: String? = null
)
