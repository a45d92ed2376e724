/*
 * Checks that home loads three station products, each tagged with its allProductSapCodes. These
 * are stored in the database cache under the products key. The test then checks that a later fetch
 * answered with success false refills the list from that cache.
 */
package rs.nis.snnp.mobile.home

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.fragments.home.home.HomeFragment
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest

@RunWith(RobolectricTestRunner::class)
class StationProductsTest : AppTest() {

    @Test
    fun productsAreTaggedWithTheirFilterKeyAndReadBackFromTheCacheWithoutTheServer() {
        Answers.serveHome(backend)
        val home = AppHost.launch().get()
        assertTrue(AppHost.idleUntil { home.getAllStationProductPriceList().size == 3 })
        // Products are mapped from SAP code to tag: 11240 to "11240_16034_16032", and 16041 to
        // "11251__16041", which has an empty part between its underscores.
        val tags = home.getAllStationProductPriceList().associate { it.productCodeSap to it.allProductSapCodes }
        assertEquals("11240_16034_16032", tags["11240"])
        assertEquals("11251__16041", tags["16041"])
        // 99999 is in the list, as checked below, but its tag is null.
        assertNull(tags["99999"])
        assertTrue(AppHost.idleUntil { CommonGlobalContext.getInstance().getDatabaseCacheHandler()
            .getCacheDbByKeyPrefixAndKey("prefix.key.products", "productsForFilter") != null })

        // The next time the products come from the cache when the server gives nothing.
        backend.answer("fetchProductsForFilter", """{"success":false}""")
        // The list is cleared so that whatever fills it next must come from the cache.
        home.getAllStationProductPriceList().clear()
        (home.currentFragment as HomeFragment).fetchStationProducts()
        // This is checked with no waiting, so fetchStationProducts must refill the list before it
        // returns. The order must be 11240, 16041, 99999, with the tags kept.
        assertEquals(listOf("11240", "16041", "99999"), home.getAllStationProductPriceList().map { it.productCodeSap })
        assertEquals("11240_16034_16032", home.getAllStationProductPriceList()[0].allProductSapCodes)
    }
}
