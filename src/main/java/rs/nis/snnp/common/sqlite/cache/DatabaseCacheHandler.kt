/*
 * Stores cached text values in one SQLite table, keyed by a prefix and a key, each row stamped
 * with its save time. A read returns the newest row of a prefix and key. A write replaces that row
 * and trims the prefix to a row limit, all in one transaction. Both methods are synchronized on
 * the handler, so one instance runs its own reads and writes one at a time.
 */
package rs.nis.snnp.common.sqlite.cache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.model.CacheDb

/**
 * SQLite cache of JSON values by key prefix and key. Needs CommonGlobalContext.context set.
 */
class DatabaseCacheHandler : SQLiteOpenHelper(CommonGlobalContext.instance.context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // Prefix and key are not unique in the schema, which is why saveCache deletes before
        // inserting; id breaks ties between equal times when trimming.
        db.execSQL("CREATE TABLE $TABLE_CACHE (id INTEGER PRIMARY KEY AUTOINCREMENT, key_prefix TEXT NOT NULL, " +
                "cache_key TEXT NOT NULL, value TEXT, cached_time_in_mills INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops every cached row, and the cache starts again empty.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CACHE")
        onCreate(db)
    }

    @Synchronized
    fun getCacheDbByKeyPrefixAndKey(keyPrefix: String, key: String): CacheDb? {
        // Only the newest row for the prefix and key is read; no row gives null, and use closes
        // the cursor either way.
        readableDatabase.query(TABLE_CACHE, arrayOf("value", "cached_time_in_mills"), "key_prefix = ? AND cache_key = ?",
            arrayOf(keyPrefix, key), null, null, "cached_time_in_mills DESC", "1").use { cursor ->
            if (!cursor.moveToFirst()) return null
            val cacheDb = CacheDb()
            cacheDb.keyPrefix = keyPrefix
            cacheDb.key = key
            cacheDb.value = cursor.getString(0)
            cacheDb.cachedTimeInMills = cursor.getLong(1)
            return cacheDb
        }
    }

    /**
     * Replaces the row of the same prefix and key, then keeps only the newest maxRows rows of the
     * prefix.
     */
    @Synchronized
    fun saveCache(cacheDb: CacheDb, maxRows: Int) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete(TABLE_CACHE, "key_prefix = ? AND cache_key = ?", arrayOf(cacheDb.keyPrefix, cacheDb.key))
            val values = ContentValues()
            values.put("key_prefix", cacheDb.keyPrefix)
            values.put("cache_key", cacheDb.key)
            values.put("value", cacheDb.value)
            values.put("cached_time_in_mills", cacheDb.cachedTimeInMills)
            db.insert(TABLE_CACHE, null, values)
            // Example: with maxRows 3 and five rows for the prefix, the three newest by time
            // (higher id first on ties) stay and two are deleted; maxRows 0 deletes every row of
            // the prefix, even the one just inserted.
            db.delete(TABLE_CACHE, "key_prefix = ? AND id NOT IN (SELECT id FROM $TABLE_CACHE WHERE key_prefix = ? " +
                    "ORDER BY cached_time_in_mills DESC, id DESC LIMIT ?)", arrayOf(cacheDb.keyPrefix, cacheDb.keyPrefix, maxRows.toString()))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        private const val DATABASE_NAME = "cache.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_CACHE = "cache"
    }
}
