/*
 * Success response holding a QR code string and an expiration number; the expiration property is
 * read from JSON key "qrCodeExpiration", not from its Kotlin name.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class QRResponseData(

    @SerializedName(value = "qrCode")
    val qrCode: String? = null,

    @SerializedName(value = "qrCodeExpiration")
    val qrCodeExpirationInSeconds: Long? = null

) : SuccessResponse()
