// Stand-in for the messaging SDK's Message (org.brarotro.mobile.messaging): a pushed message with its
// id, title, body and custom JSON payload, carried in an Intent's extras.
package org.brarotro.mobile.messaging

import android.os.Bundle
import org.json.JSONObject

class Message(val messageId: String, val title: String?, val body: String?, val customPayload: JSONObject?) {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(KEY_ID, messageId)
        bundle.putString(KEY_TITLE, title)
        bundle.putString(KEY_BODY, body)
        bundle.putString(KEY_PAYLOAD, customPayload?.toString())
        return bundle
    }

    companion object {
        private const val KEY_ID = "org.brarotro.mobile.messaging.message.id"
        private const val KEY_TITLE = "org.brarotro.mobile.messaging.message.title"
        private const val KEY_BODY = "org.brarotro.mobile.messaging.message.body"
        private const val KEY_PAYLOAD = "org.brarotro.mobile.messaging.message.payload"

        @JvmStatic
        fun createFrom(bundle: Bundle): Message {
            val payload = bundle.getString(KEY_PAYLOAD)
            return Message(bundle.getString(KEY_ID)!!, bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY),
                payload?.let { JSONObject(it) })
        }
    }
}
