/*
 * Holds the display data for one coupon row: image, optional number, collected flag and number
 * color.
 */
package rs.nis.snnp.mobile.common.fragments.offers.coupons

import android.graphics.Bitmap

class CouponItemShowData (
    var couponImage: Bitmap? = null,
    var couponNumber: Int? = null,
    var couponCollected: Boolean = false,
    var couponNumberTextColor: String? = null
)
