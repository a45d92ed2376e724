/*
 * Gives typed access to one private preferences file: the last location as Gson JSON, the push
 * registration id, a notification count, and two maps from an external notification id to a long
 * id, kept as prefixed keys. The preferences are fetched on each access through
 * CommonGlobalContext's context with !!, so any access before that context is set throws
 * NullPointerException.
 */
package rs.nis.snnp.mobile.common.general

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.data.TokenData

/**
 * The member's settings, kept in SharedPreferences. Needs CommonGlobalContext.context set.
 */
class PreferencesHelper private constructor() {

    private val preferences: SharedPreferences
        get() = CommonGlobalContext.instance.context!!.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Each read builds a new wrapper over the same file, so wrappers share the stored values.
     */
    val accountData: AccountData
        get() = AccountData(preferences)

    val tokenData: TokenData
        get() = TokenData(preferences)

    var lastCurrentLocation: LatLngData?
        get() = preferences.getString(KEY_LAST_LOCATION, null)?.let { Gson().fromJson(it, LatLngData::class.java) }
        set(value) = preferences.edit().putString(KEY_LAST_LOCATION, value?.let { Gson().toJson(it) }).apply()

    var braroTroPushRegId: String?
        get() = preferences.getString(KEY_PUSH_REG_ID, null)
        set(value) = preferences.edit().putString(KEY_PUSH_REG_ID, value).apply()

    fun getNumberOfNotifications(): Int = preferences.getInt(KEY_NUMBER_OF_NOTIFICATIONS, 0)

    fun setNumberOfNotifications(numberOfNotifications: Int) {
        preferences.edit().putInt(KEY_NUMBER_OF_NOTIFICATIONS, numberOfNotifications).apply()
    }

    /**
     * Null when no id has been stored for this external id.
     */
    fun getOpcNotificationIdByExternalSystemNotificationId(externalId: String): Long? = getId(KEY_OPC_ID + externalId)

    fun setOpcNotificationIdByExternalSystemNotificationId(externalId: String, notificationId: Long) {
        preferences.edit().putLong(KEY_OPC_ID + externalId, notificationId).apply()
    }

    fun removeOpcNotificationIdByExternalSystemNotificationId(externalId: String) {
        preferences.edit().remove(KEY_OPC_ID + externalId).apply()
    }

    fun getAndroidNotificationIdByExternalSystemNotificationId(externalId: String): Long? = getId(KEY_ANDROID_ID + externalId)

    fun setAndroidNotificationIdByExternalSystemNotificationId(externalId: String, notificationId: Long) {
        preferences.edit().putLong(KEY_ANDROID_ID + externalId, notificationId).apply()
    }

    fun removeAndroidNotificationIdByExternalSystemNotificationId(externalId: String) {
        preferences.edit().remove(KEY_ANDROID_ID + externalId).apply()
    }

    /**
     * contains() tells a stored 0 apart from a missing key, which getLong alone would also report
     * as 0.
     */
    private fun getId(key: String): Long? = if (preferences.contains(key)) preferences.getLong(key, 0) else null

    companion object {
        private const val PREFERENCES_NAME = "rs.nis.snnp.mobile.common.general.PreferencesHelper"
        private const val KEY_LAST_LOCATION = "lastCurrentLocation"
        private const val KEY_PUSH_REG_ID = "braroTroPushRegId"
        private const val KEY_NUMBER_OF_NOTIFICATIONS = "numberOfNotifications"
        /**
         * The external id is appended: external id "abc" is kept under "opcNotificationId.abc",
         * and the android one under "androidNotificationId.abc", so the two maps never share a
         * key.
         */
        private const val KEY_OPC_ID = "opcNotificationId."
        private const val KEY_ANDROID_ID = "androidNotificationId."

        @JvmField
        val instance = PreferencesHelper()

        @JvmStatic
        fun getInstance(): PreferencesHelper = instance
    }
}
