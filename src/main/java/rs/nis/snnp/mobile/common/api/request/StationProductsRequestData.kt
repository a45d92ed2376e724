/*
 * Request body carrying a card number, written by Gson under cardNumber and null by default.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class StationProductsRequestData(
    @SerializedName("cardNumber")
    var cardNumber: String? = null
) : SendRequestData
