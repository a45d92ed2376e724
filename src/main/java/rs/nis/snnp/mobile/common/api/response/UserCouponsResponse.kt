/*
 * Response holding the member's coupon list under the key coupons; null when the backend sends
 * none.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.data.CouponData

open class UserCouponsResponse(
    @SerializedName("coupons")
    var coupons: ArrayList<CouponData>? = null
) : SuccessResponse()
