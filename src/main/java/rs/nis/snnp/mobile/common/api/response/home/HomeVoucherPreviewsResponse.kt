/*
 * Success response listing VoucherPreviewData entries under JSON key "voucherData"; the list is
 * null, not empty, when that key is absent.
 */
package rs.nis.snnp.mobile.common.api.response.home

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewData

open class HomeVoucherPreviewsResponse(

    @SerializedName("voucherData")
    var voucherData: ArrayList<VoucherPreviewData>? = null

) : SuccessResponse()
