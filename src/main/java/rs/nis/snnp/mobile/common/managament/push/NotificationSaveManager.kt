package rs.nis.snnp.mobile.common.managament.push

import android.content.Context
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.NotificationRequest
import rs.nis.snnp.mobile.common.api.request.ReadNotificationRequest
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/**
 * Keeps the member's notifications on the backend (OPC). Calls block: run them off the UI thread.
 */
class NotificationSaveManager {

    /**
     * A notification that already has its backend id is not saved again. Otherwise it is saved and
     * its new id is returned, and kept under its push message id; null when saving failed.
     */
    fun saveNotificationToOPC(context: Context, notificationId: Long?, notificationRequest: NotificationRequest?): Long? {
        if (notificationId != null) return notificationId
        if (notificationRequest == null) return null
        val response = try {
            MembersApi.create(context).saveNotification(notificationRequest).execute().body()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
            null
        }
        if (response == null || !response.success || response.notificationId == null) return null
        notificationRequest.braroTroMessageId?.let {
            PreferencesHelper.getInstance().setOpcNotificationIdByExternalSystemNotificationId(it, response.notificationId!!)
        }
        return response.notificationId
    }

    /**
     * Marks the notification read and stores the member's unread count that the backend returns.
     * Gives the read flag, false when it could not be sent.
     */
    fun sendReadFlagToOpcAndUpdateNumberOfNotifications(context: Context, notificationId: Long?, notificationRequest: NotificationRequest?): Boolean? {
        if (notificationId == null) return false
        val response = try {
            MembersApi.create(context).readNotification(ReadNotificationRequest(notificationId)).execute().body()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
            null
        }
        if (response == null || !response.success) return false
        response.unread?.let { PreferencesHelper.getInstance().setNumberOfNotifications(it) }
        return response.read ?: true
    }
}
