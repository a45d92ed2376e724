package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.api.response.SuccessResponse

/**
 * The terms of use as HTML.
 */
open class DisclaimerResponseData(
    @SerializedName("disclaimerText")
    var disclaimerText: String? = null
) : SuccessResponse()
