/*
 * One loyalty card transaction as mapped by Gson: amounts, points and quantity as Double, station,
 * product and unit names as strings, and transactionDate kept as an unparsed String.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Only amount, cardReadingType, points and voucherAmount are var and can be changed after
 * deserialization; every other property is val.
 */
class LoyaltyCardTransaction {

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("cardReadingType")
    var cardReadingType: Int? = null

    @SerializedName("currency")
    val currency: String? = null

    @SerializedName("gasPump")
    val gasPump: Boolean? = null

    @SerializedName("petrolStationName")
    val petrolStationName: String? = null

    @SerializedName("points")
    var points: Double? = null

    @SerializedName("product")
    val product: String? = null

    @SerializedName("quantity")
    val quantity: Double? = null

    @SerializedName("transactionDate")
    val transactionDate: String? = null

    @SerializedName("unitOfMeasureCode")
    val unitOfMeasureCode: String? = null

    @SerializedName("unitOfMeasureName")
    val unitOfMeasureName: String? = null

    @SerializedName("voucherAmount")
    var voucherAmount: Double? = null
}
