package rs.nis.snnp.mobile.common.managament.push

import android.content.Context
import org.brarotro.mobile.messaging.MobileMessaging

/**
 * Reports back to the messaging SDK what the member did with a pushed message.
 */
class BraroTroManager(private val context: Context) {

    fun setSeenAndDelivered(messageId: String) {
        val mobileMessaging = MobileMessaging.getInstance(context)
        mobileMessaging.reportDelivered(messageId)
        mobileMessaging.reportSeen(messageId)
    }
}
