package rs.nis.snnp.mobile.common.data

import android.content.SharedPreferences

/**
 * The member's access token, kept in the preferences; empty until one is stored.
 */
class TokenData(private val preferences: SharedPreferences) {

    var accessToken: String
        get() = preferences.getString(KEY_ACCESS_TOKEN, null) ?: ""
        set(value) = preferences.edit().putString(KEY_ACCESS_TOKEN, value).apply()

    companion object {
        private const val KEY_ACCESS_TOKEN = "tokenData.accessToken"
    }
}
