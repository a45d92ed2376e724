/*
 * One cached value under a prefix and key, with its save time in milliseconds.
 */
package rs.nis.snnp.common.model

class CacheDb {
    var keyPrefix: String = ""
    var key: String = ""
    var value: String? = null
    var cachedTimeInMills: Long = 0
}
