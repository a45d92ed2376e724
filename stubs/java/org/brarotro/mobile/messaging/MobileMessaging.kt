// Stand-in for the push messaging SDK (org.brarotro.mobile.messaging), which is private. It keeps the
// installation's push registration id (made once and stored, as a registration would return it),
// records the messages reported seen and delivered, and hands a received message to the app by the
// broadcast ACTION_MESSAGE_RECEIVED, as the SDK does when a push arrives.
package org.brarotro.mobile.messaging

import android.content.Context
import android.content.Intent
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class MobileMessaging private constructor(private val context: Context) {

    val seenMessageIds: MutableList<String> = CopyOnWriteArrayList()
    val deliveredMessageIds: MutableList<String> = CopyOnWriteArrayList()

    val installation: Installation
        get() {
            val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            var pushRegistrationId = preferences.getString(KEY_PUSH_REGISTRATION_ID, null)
            if (pushRegistrationId == null) {
                pushRegistrationId = UUID.randomUUID().toString()
                preferences.edit().putString(KEY_PUSH_REGISTRATION_ID, pushRegistrationId).apply()
            }
            return Installation(pushRegistrationId)
        }

    fun reportSeen(messageId: String) {
        seenMessageIds.add(messageId)
    }

    fun reportDelivered(messageId: String) {
        deliveredMessageIds.add(messageId)
    }

    fun deliverReceivedMessage(message: Message) {
        val intent = Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.packageName)
        intent.putExtras(message.toBundle())
        context.sendBroadcast(intent)
    }

    companion object {
        const val ACTION_MESSAGE_RECEIVED = "org.brarotro.mobile.messaging.MESSAGE_RECEIVED"
        private const val PREFERENCES_NAME = "org.brarotro.mobile.messaging"
        private const val KEY_PUSH_REGISTRATION_ID = "pushRegistrationId"
        private var instance: MobileMessaging? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MobileMessaging {
            if (instance == null) {
                instance = MobileMessaging(context.applicationContext)
            }
            return instance!!
        }
    }
}

class Installation(val pushRegistrationId: String?)
