/*
 * Gson request body carrying one optional id under JSON key "promotionVoucherPreviewId"; it stays
 * null unless a caller sets it.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class PromotionVoucherPreviewDetailRequestData(

      @SerializedName("promotionVoucherPreviewId")
      var promotionVoucherPreviewId: Long? = null

) : SendRequestData {
}
