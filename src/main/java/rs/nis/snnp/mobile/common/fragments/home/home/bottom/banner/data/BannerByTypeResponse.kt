/*
 * Gson-mapped success response whose "data" field holds a list of banner previews, null when
 * absent.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner.data

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class BannerByTypeResponse(
    @SerializedName("data")
    var data : ArrayList<BannerOnePreviewData>? = null
) : SuccessResponse() {

}
