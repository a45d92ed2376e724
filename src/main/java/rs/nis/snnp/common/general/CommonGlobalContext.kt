/*
 * Process-wide state kept in one eagerly created singleton: the app context, the current activity
 * and fragment, bitmap caches, a lazily built cache database handler and two settings persisted in
 * default SharedPreferences. The language and last-version-check getters read preferences once and
 * then serve the in-memory copy. The setters write both places, so later reads skip storage. Every
 * preference access requires context to be set first, because the sharedPreferences getter asserts
 * it is non-null.
 */
package rs.nis.snnp.common.general

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.preference.PreferenceManager
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.fragment.CommonBaseFragment
import rs.nis.snnp.common.sqlite.cache.DatabaseCacheHandler
import java.net.URL

class CommonGlobalContext private constructor() {
    var context: Context? = null
    var currentActivity: BaseActivity? = null
    var currentFragment: CommonBaseFragment<*>? = null
    val couponImageCache: HashMap<String, Bitmap> = HashMap()

    private val preferencePrefixKey = CommonGlobalContext::class.java.name
    private var defaultLanguage: String? = null
    private var lastCheckVersionTime: Long? = null
    private var databaseCacheHandler: DatabaseCacheHandler? = null

    fun getDatabaseCacheHandler(): DatabaseCacheHandler {
        if (databaseCacheHandler == null) {
            databaseCacheHandler = DatabaseCacheHandler()
        }
        return databaseCacheHandler!!
    }


    val voucherImageCache: HashMap<String, Bitmap> = HashMap()

    fun getDefaultLanguage(): String? {
        // An absent stored value leaves the field null, so every later call reads preferences
        // again until a language is set.
        if (defaultLanguage == null){
            defaultLanguage = sharedPreferences.getString(preferencePrefixKey+"defaultLanguage", null)
        }
        return defaultLanguage
    }

    fun setDefaultLanguage(defaultLanguage: String) {
        sharedPreferences.edit().putString(preferencePrefixKey+"defaultLanguage", defaultLanguage).apply()
        sharedPreferences.edit().apply()
        this.defaultLanguage = defaultLanguage
    }

    fun getLastCheckVersionTime(): Long {
        if (lastCheckVersionTime == null){
            // A missing key yields 0, which is then cached like any stored time.
            lastCheckVersionTime = sharedPreferences.getLong(preferencePrefixKey+"lastCheckVersionTime", 0)
        }
        return lastCheckVersionTime!!
    }

    fun setLastCheckVersionTime(lastCheckVersionTime: Long) {
        sharedPreferences.edit().putLong(preferencePrefixKey+"lastCheckVersionTime", lastCheckVersionTime).apply()
        sharedPreferences.edit().apply()
        this.lastCheckVersionTime = lastCheckVersionTime
    }

    /**
     * Downloads and decodes the image only the first time a given URL string is seen, storing it
     * in couponImageCache. Later calls reuse that entry. The result is always produced through
     * Bitmap.createBitmap from the cached bitmap.
     */
    fun getBitmapByUrl(imageUrl: String): Bitmap {
        if (instance.couponImageCache.get(imageUrl) == null) {
            val url = URL(imageUrl)
            instance.couponImageCache[imageUrl] = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
        }
        return Bitmap.createBitmap(instance.couponImageCache.get(imageUrl)!!)
    }

    companion object {
        @JvmField
        val instance = CommonGlobalContext()
        fun getInstance() = instance
    }

    /**
     * Evaluated on every access, so each read or write fetches the default preferences through
     * instance.context.
     */
    private val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(instance.context!!)

}
