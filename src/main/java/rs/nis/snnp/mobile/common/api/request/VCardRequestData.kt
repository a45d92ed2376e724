package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * The push registration id and the card number that the QR code carries.
 */
open class VCardRequestData(
    @SerializedName("pushRegId")
    var pushRegId: String? = null,

    @SerializedName("cardNumber")
    var cardNumber: String? = null
) : SendRequestData
