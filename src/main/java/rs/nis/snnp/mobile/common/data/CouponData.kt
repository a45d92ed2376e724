/*
 * One coupon entry of UserCouponsResponse: the couponsToCollect and memberCouponCount counts,
 * active and inactive icon URLs, a background image URL, and a more-info link with its text and
 * colours. Colours and URLs are plain strings, and any field the JSON omits stays null.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

open class CouponData(
    @SerializedName("couponsToCollect")
    var couponsToCollect: Long? = null,

    @SerializedName("memberCouponCount")
    var memberCouponCount: Long? = null,

    @SerializedName("mobileIconUrl")
    var mobileIconUrl: String? = null,

    @SerializedName("mobileIconInactiveUrl")
    var mobileIconInactiveUrl: String? = null,

    @SerializedName("collectedCouponsBackgroundTextColor")
    var collectedCouponsBackgroundTextColor: String? = null,

    @SerializedName("moreInfoUrl")
    var moreInfoUrl: String? = null,

    @SerializedName("moreInfoButtonColor")
    var moreInfoButtonColor: String? = null,

    @SerializedName("moreInfoTextButtonColor")
    var moreInfoTextButtonColor: String? = null,

    @SerializedName("moreInfoText")
    var moreInfoText: String? = null,

    @SerializedName("mobileBackgroundImageUrl")
    var mobileBackgroundImageUrl: String? = null
)
