/*
 * Holds the fields Gson fills from one JSON object; every property is nullable and stays null when
 * its key is absent.
 */
package rs.nis.snnp.mobile.common.api.response.voucher.preview

import com.google.gson.annotations.SerializedName

class VoucherPreviewData {

    @SerializedName("promotionVoucherPreviewId")
    var promotionVoucherPreviewId: Long? = null
    @SerializedName("bannerUrl")
    var bannerUrl: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("mainBackgroundColor")
    var mainBackgroundColor: String? = null
    @SerializedName("ordinal")
    var ordinal: Int? = null

}
