/*
 * Whether the member has accepted the terms; false when the field is absent.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

open class DisclaimerData(
    @SerializedName("accepted")
    var accepted: Boolean = false
)
