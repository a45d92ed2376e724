/*
 * One voucher entry of UserVouchersResponse: the member's voucher count, the earliest expiry date
 * as a string, icon and background image URLs, and a more-info link with its text and colours.
 * Colours come as strings, and any field missing from the JSON stays null.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

open class VoucherData(
    @SerializedName("memberVoucherMinExpirationDate")
    var memberVoucherMinExpirationDate: String? = null,

    @SerializedName("validToTextColor")
    var validToTextColor: String? = null,

    @SerializedName("memberVoucherCount")
    var memberVoucherCount: Long? = null,

    @SerializedName("collectedVouchersTextColor")
    var collectedVouchersTextColor: String? = null,

    @SerializedName("moreInfoUrl")
    var moreInfoUrl: String? = null,

    @SerializedName("moreInfoButtonColor")
    var moreInfoButtonColor: String? = null,

    @SerializedName("moreInfoTextButtonColor")
    var moreInfoTextButtonColor: String? = null,

    @SerializedName("moreInfoText")
    var moreInfoText: String? = null,

    @SerializedName("mobileIconUrl")
    var mobileIconUrl: String? = null,

    @SerializedName("mobileBackgroundImageUrl")
    var mobileBackgroundImageUrl: String? = null
)
