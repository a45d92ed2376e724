/*
 * Keeps the member's card number, card level, loyalty profile id and a push-event flag in
 * SharedPreferences. Nothing is cached: each get reads its key, and each set writes it with
 * apply(), which updates memory at once and disk later.
 */
package rs.nis.snnp.mobile.common.data

import android.content.SharedPreferences

/**
 * The signed-in member's account, read from and written to the preferences on every access.
 */
class AccountData(private val preferences: SharedPreferences) {

    var cardNumber: String?
        get() = preferences.getString(KEY_CARD_NUMBER, null)
        set(value) = preferences.edit().putString(KEY_CARD_NUMBER, value).apply()

    /**
     * Null until a level is stored; a stored name that is no level also gives null.
     */
    var cardLevel: CardLevel?
        get() = CardLevel.values().firstOrNull { it.name == preferences.getString(KEY_CARD_LEVEL, null) }
        set(value) = preferences.edit().putString(KEY_CARD_LEVEL, value?.name).apply()

    /**
     * contains() is checked first because getLong needs a default; otherwise a missing id would
     * read as 0, not null.
     */
    var loyaltyProfileUniqueId: Long?
        get() = if (preferences.contains(KEY_LOYALTY_PROFILE_ID)) preferences.getLong(KEY_LOYALTY_PROFILE_ID, 0) else null
        set(value) {
            // Null removes the key, so the getter returns null again.
            if (value == null) preferences.edit().remove(KEY_LOYALTY_PROFILE_ID).apply()
            else preferences.edit().putLong(KEY_LOYALTY_PROFILE_ID, value).apply()
        }

    var alreadySendPushEnabledEvent: Boolean
        get() = preferences.getBoolean(KEY_PUSH_ENABLED_EVENT, false)
        set(value) = preferences.edit().putBoolean(KEY_PUSH_ENABLED_EVENT, value).apply()

    /**
     * Levels are saved by constant name, so renaming a constant makes old saved levels read as
     * null.
     */
    enum class CardLevel {
        SILVER,
        GOLD,
        PLATINUM
    }

    companion object {
        private const val KEY_CARD_NUMBER = "accountData.cardNumber"
        private const val KEY_CARD_LEVEL = "accountData.cardLevel"
        private const val KEY_LOYALTY_PROFILE_ID = "accountData.loyaltyProfileUniqueId"
        private const val KEY_PUSH_ENABLED_EVENT = "accountData.alreadySendPushEnabledEvent"
    }
}
