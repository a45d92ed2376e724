/*
 * Holds the detail of one voucher promotion as Gson fills it from a JSON object, and
 * VoucherPreviewResponse nests it under its "voucherDetailData" key. Each property maps to the
 * JSON key named in its @SerializedName and defaults to null. A key missing from the payload
 * therefore leaves null rather than a zero, false or empty value. Most properties are display
 * values kept as raw strings, with no parsing or checks here, so callers must handle null and
 * malformed values.
 */
package rs.nis.snnp.mobile.common.api.response.voucher.preview

import com.google.gson.annotations.SerializedName

class VoucherPreviewDetailData {

    /**
     * Boolean? keeps three states: a missing key gives null, which callers must not read as false.
     */
    @SerializedName("collectMoreCouponsAllowed")
    var collectMoreCouponsAllowed: Boolean? = null
    @SerializedName("collectedCouponEmptyIconTextColor")
    var collectedCouponEmptyIconTextColor: String? = null
    @SerializedName("collectedCouponEmptyIconUrl")
    var collectedCouponEmptyIconUrl: String? = null
    @SerializedName("collectedCouponPopulatedIconUrl")
    var collectedCouponPopulatedIconUrl: String? = null
    @SerializedName("collectedCouponsBackgroundColor")
    var collectedCouponsBackgroundColor: String? = null
    @SerializedName("collectedCouponsBackgroundImageUrl")
    var collectedCouponsBackgroundImageUrl: String? = null
    /**
     * Three stops each pair a color string with a Double position, and each of the six values can
     * be absent on its own, so a stop may arrive with a color and no position.
     */
    @SerializedName("collectedCouponsBackgroundStop1Color")
    var collectedCouponsBackgroundStop1Color: String? = null
    @SerializedName("collectedCouponsBackgroundStop1Position")
    var collectedCouponsBackgroundStop1Position: Double? = null
    @SerializedName("collectedCouponsBackgroundStop2Color")
    var collectedCouponsBackgroundStop2Color: String? = null
    @SerializedName("collectedCouponsBackgroundStop2Position")
    var collectedCouponsBackgroundStop2Position: Double? = null
    @SerializedName("collectedCouponsBackgroundStop3Color")
    var collectedCouponsBackgroundStop3Color: String? = null
    @SerializedName("collectedCouponsBackgroundStop3Position")
    var collectedCouponsBackgroundStop3Position: Double? = null
    @SerializedName("collectedCouponsBackgroundText")
    var collectedCouponsBackgroundText: String? = null

    @SerializedName("collectedCouponsBackgroundTextColor")
    var collectedCouponsBackgroundTextColor: String? = null

    @SerializedName("popupBackgroundColor")
    var popupBackgroundColor: String? = null

    @SerializedName("popupButtonBackgroundColor")
    var popupButtonBackgroundColor: String? = null

    @SerializedName("popupButtonText")
    var popupButtonText: String? = null

    @SerializedName("popupButtonTextColor")
    var popupButtonTextColor: String? = null

    @SerializedName("popupText")
    var popupText: String? = null

    @SerializedName("popupTextColor")
    var popupTextColor: String? = null

    @SerializedName("promotionVoucherTitle")
    var promotionVoucherTitle: String? = null

    /**
     * Boxed Long?, so a missing id is null, not 0.
     */
    @SerializedName("promotionVoucherUniqueId")
    var promotionVoucherUniqueId: Long? = null

    @SerializedName("termsBackgroundColor")
    var termsBackgroundColor: String? = null

    @SerializedName("termsInfoText")
    var termsInfoText: String? = null

    @SerializedName("termsInfoTextColor")
    var termsInfoTextColor: String? = null

    @SerializedName("termsPdfText")
    var termsPdfText: String? = null

    @SerializedName("termsPdfTextColor")
    var termsPdfTextColor: String? = null

    /**
     * Stored as given, with no check that it forms a valid URL.
     */
    @SerializedName("termsPdfUrl")
    var termsPdfUrl: String? = null

    @SerializedName("termsTitleText")
    var termsTitleText: String? = null

    @SerializedName("termsTitleTextColor")
    var termsTitleTextColor: String? = null

    /**
     * Kept as the string the JSON gives; no date parsing happens here.
     */
    @SerializedName("voucherCollectedDurationInfoDate")
    var voucherCollectedDurationInfoDate: String? = null

    @SerializedName("voucherCollectedDurationInfoText")
    var voucherCollectedDurationInfoText: String? = null

    @SerializedName("voucherCollectedDurationInfoTextColor")
    var voucherCollectedDurationInfoTextColor: String? = null

    @SerializedName("voucherCollectedIconUrl")
    var voucherCollectedIconUrl: String? = null

    @SerializedName("voucherCollectedInfoText")
    var voucherCollectedInfoText: String? = null

    @SerializedName("voucherCollectedInfoTextColor")
    var voucherCollectedInfoTextColor: String? = null

    @SerializedName("voucherCollectedText")
    var voucherCollectedText: String? = null

    @SerializedName("voucherCollectedTextColor")
    var voucherCollectedTextColor: String? = null

    @SerializedName("voucherEmptyIconUrl")
    var voucherEmptyIconUrl: String? = null

    @SerializedName("voucherNotCollectedText")
    var voucherNotCollectedText: String? = null

    @SerializedName("voucherNotCollectedTextColor")
    var voucherNotCollectedTextColor: String? = null

    /**
     * VoucherPreviewData also maps this key, "mainBackgroundColor" and "bannerUrl", each to a
     * property of the same name.
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * These counts are Int?, so a missing couponsToCollect or collectedCouponsCount is null, not
     * zero, and comparing the two needs a null check first.
     */
    @SerializedName("couponsToCollect")
    var couponsToCollect: Int? = null


    @SerializedName("mainBackgroundColor")
    var mainBackgroundColor: String? = null

    @SerializedName("mainBackgroundText")
    var mainBackgroundText: String? = null

    @SerializedName("mainBackgroundTextColor")
    var mainBackgroundTextColor: String? = null

    @SerializedName("bannerUrl")
    var bannerUrl: String? = null

    @SerializedName("collectedCouponsCount")
    var collectedCouponsCount: Int? = null

    /**
     * Counted apart from collectedCouponsCount; nothing here keeps the two in step.
     */
    @SerializedName("collectedVouchersCount")
    var collectedVouchersCount: Int? = null
}
