/*
 * Bundles the customer, loyalty card, disclaimer and unread notification count objects of one
 * response. Each stays null when the JSON omits it, and SuccessResponse supplies the remaining
 * fields.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.api.response.SuccessResponse

open class InitHomeResponseData(
    @SerializedName("customerData")
    var customerData: CustomerData? = null,

    @SerializedName("loyaltyCardData")
    var loyaltyCardData: LoyaltyCardData? = null,

    @SerializedName("disclaimerData")
    var disclaimerData: DisclaimerData? = null,

    @SerializedName("notificationData")
    var notificationData: NotificationCountData? = null
) : SuccessResponse()
