package rs.nis.snnp.mobile.common.push

import com.google.gson.Gson
import org.brarotro.mobile.messaging.Message
import rs.nis.snnp.mobile.common.api.request.NotificationRequest
import rs.nis.snnp.mobile.common.data.NotificationData

/**
 * Converts between a pushed message, the app's NotificationData and the backend's request.
 */
class NotificationSimpleMassageManager {

    /**
     * The message's custom payload carries the NotificationData fields (url, imageUrl,
     * navigationTabButton, loyaltyTransaction, ...); its title, body and id fill the rest.
     */
    fun convertBraroTroMessageToNotificationData(message: Message): NotificationData {
        val notificationData = message.customPayload?.let { Gson().fromJson(it.toString(), NotificationData::class.java) }
            ?: NotificationData()
        notificationData.title = notificationData.title ?: message.title
        notificationData.text = notificationData.text ?: message.body
        notificationData.braroTroMessageId = message.messageId
        notificationData.loyaltyTransaction?.braroTroMessageId = message.messageId
        return notificationData
    }

    fun convertNotificationDataToNotificationRequest(notificationData: NotificationData?): NotificationRequest? {
        if (notificationData == null) return null
        return NotificationRequest(
            notificationData.braroTroMessageId,
            notificationData.title,
            notificationData.text,
            notificationData.url,
            notificationData.urlText,
            notificationData.imageUrl,
            notificationData.navigationTabButton,
            notificationData.navigationTabButtonText
        )
    }
}
