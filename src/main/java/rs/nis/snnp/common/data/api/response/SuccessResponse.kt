/*
 * Base of backend responses; success maps the JSON "success" field and stays false when it is
 * missing.
 */
package rs.nis.snnp.common.data.api.response

import com.google.gson.annotations.SerializedName

open class SuccessResponse {
    @SerializedName("success")
    var success: Boolean = false
}
