/*
 * Holds the member's customer, loyalty card and disclaimer data and the unread count in one
 * in-memory instance; each field is @Volatile, so a write on one thread is seen by reads on
 * others.
 */
package rs.nis.snnp.mobile.common.general

import rs.nis.snnp.mobile.common.api.response.CustomerData
import rs.nis.snnp.mobile.common.api.response.DisclaimerData
import rs.nis.snnp.mobile.common.api.response.LoyaltyCardData

/**
 * What the last initHomePage answer said about the member, kept in memory.
 */
class GlobalContext private constructor() {
    @Volatile var customerData: CustomerData? = null
    @Volatile var loyaltyCardData: LoyaltyCardData? = null
    @Volatile var disclaimerData: DisclaimerData? = null
    @Volatile var unreadNotifications: Int = 0

    companion object {
        private val instance = GlobalContext()

        @JvmStatic
        fun getInstance(): GlobalContext = instance
    }
}
