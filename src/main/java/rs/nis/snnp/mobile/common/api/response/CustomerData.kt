/*
 * The member's card number, loyalty profile id, name, phone and email as the backend sends them;
 * InitHomeResponseData carries it, and any field the JSON omits stays null.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

open class CustomerData(
    @SerializedName("cardNumber")
    var cardNumber: String? = null,

    @SerializedName("loyaltyProfileUniqueId")
    var loyaltyProfileUniqueId: Long? = null,

    @SerializedName("firstName")
    var firstName: String? = null,

    @SerializedName("lastName")
    var lastName: String? = null,

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("email")
    var email: String? = null
)
