/*
 * Extends SuccessResponse with the detail object Gson reads from the "voucherDetailData" key, null
 * when that key is absent.
 */
package rs.nis.snnp.mobile.common.api.response.voucher.preview

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class VoucherPreviewResponse(

        @SerializedName("voucherDetailData")
        var voucherDetailData: VoucherPreviewDetailData? = null
) : SuccessResponse()
