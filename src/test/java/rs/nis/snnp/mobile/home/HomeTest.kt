/*
 * Checks the home screen against stubbed backend answers. It covers level, points, vouchers,
 * banners and the notification badge, the taps that open a voucher preview or a banner link, and
 * what failed or incomplete answers do. Each test sets its answers before AppHost.launch, since
 * the screen requests its data as it starts. Some results are read from shared objects rather than
 * from views: GlobalContext and PreferencesHelper for stored account data, the event SDK's
 * sentEvents list for analytics, and the backend's request log for what was sent.
 */
package rs.nis.snnp.mobile.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.leadit.li.event.sdk.EventLi
import rs.leadit.li.event.sdk.events.EventLiLastOpenedAppData
import rs.leadit.li.event.sdk.events.EventLiPushEnabledData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.home.home.HomeFragment
import rs.nis.snnp.mobile.common.fragments.home.home.VoucherPreviewFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    /**
     * A pager without an adapter counts as 0 pages instead of failing, so the helper can be polled
     * before the data arrives.
     */
    private fun pageCount(home: HomePageActivity, pagerId: Int) = home.findViewById<ViewPager2>(pagerId).adapter?.itemCount ?: 0

    @Test
    fun homeShowsLevelPointsVouchersBannersAndBadgeFromTheServer() {
        Answers.serveHome(backend)
        val home = AppHost.launch().get()

        // The points text and both pagers are awaited in one condition, because vouchers and
        // banners come from answers separate from initHomePage.
        assertTrue(AppHost.idleUntil {
            home.findViewById<TextView>(R.id.bonus_points_current_level_info_text).text == "1.250,5" &&
                pageCount(home, R.id.home_vouchers_view_pager) == 2 && pageCount(home, R.id.home_banners_view_pager) == 2
        })
        assertEquals("GOLD", home.findViewById<TextView>(R.id.bonus_level_info_text).text)
        assertEquals(R.drawable.bonus_coin_gold,
            shadowOf(home.findViewById<ImageView>(R.id.bonus_points_current_level_coin_image).drawable).createdFromResId)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_open_loyalty_card_button).visibility)
        assertEquals("2", home.findViewById<TextView>(R.id.action_notification_number).text)
        assertTrue(EventLi.sentEvents.any { it is EventLiLastOpenedAppData })
        // all checks every initHomePage request, so a repeated request without the card number
        // would also fail.
        assertTrue(backend.requestsTo("initHomePage").all { it.body.contains(Answers.CARD_NUMBER) })

        // A tap on a voucher page opens its preview.
        val voucherPages = home.findViewById<ViewPager2>(R.id.home_vouchers_view_pager).getChildAt(0) as RecyclerView
        voucherPages.getChildAt(0).performClick()
        assertTrue(AppHost.idleUntil { home.currentFragment is VoucherPreviewFragment &&
            home.findViewById<TextView>(R.id.preview_voucher_title).text == "Free coffee" })

        // A tap on a banner opens its link.
        home.onBackPressed()
        AppHost.idleUntil { home.currentFragment is HomeFragment }
        val bannerPages = home.findViewById<ViewPager2>(R.id.home_banners_view_pager).getChildAt(0) as RecyclerView
        AppHost.idleUntil { bannerPages.childCount > 0 }
        bannerPages.getChildAt(0).performClick()
        // nextStartedActivity pops the next intent the application started, here a VIEW intent
        // that carries the banner's link.
        val opened = shadowOf(RuntimeEnvironmentHolder.application()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/wash", opened.dataString)
    }

    @Test
    fun everyLevelHasItsLabelAndIcons() {
        // SILVER and PLATINUM are looped over here; GOLD comes from the plain serveHome answer
        // checked in the first test.
        for ((level, coin, card) in listOf(
            Triple("SILVER", R.drawable.bonus_coin_silver, R.drawable.loyalty_card_status_icon_silver),
            Triple("PLATINUM", R.drawable.bonus_coin_platinum, R.drawable.loyalty_card_status_icon_platinum))) {
            Answers.serveHome(backend, Answers.initHome(level = level))
            val controller = AppHost.launch()
            val home = controller.get()
            assertTrue(level, AppHost.idleUntil { home.findViewById<TextView>(R.id.bonus_level_info_text).text == level })
            assertEquals(coin, shadowOf(home.findViewById<ImageView>(R.id.bonus_points_current_level_coin_image).drawable).createdFromResId)
            assertEquals(card, shadowOf(home.findViewById<ImageView>(R.id.bonus_points_current_level_card_image).drawable).createdFromResId)
            // The activity is torn down each round, so the next level is read from a freshly
            // launched screen rather than an updated one.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun anUnsuccessfulInitHomeAnswerIsNotShown() {
        Answers.serveHome(backend, Answers.initHome(success = false))
        val home = AppHost.launch().get()

        // Absence cannot be awaited. The test therefore waits for the request to be made, then
        // idles a further second before checking that nothing was stored or shown.
        assertTrue(AppHost.idleUntil { backend.requestsTo("initHomePage").isNotEmpty() })
        AppHost.idleFor(1000)
        assertNull(GlobalContext.getInstance().loyaltyCardData)
        assertNull(PreferencesHelper.getInstance().accountData.cardLevel)
        assertEquals(View.GONE, home.findViewById<View>(R.id.home_open_loyalty_card_button).visibility)
    }

    @Test
    fun anInitHomeAnswerWithoutDisclaimerDataIsShownWithoutReloadingHome() {
        // Removing the disclaimerData key together with its trailing comma keeps the JSON valid.
        Answers.serveHome(backend, Answers.initHome().replace("\"disclaimerData\":{\"accepted\":true},", ""))
        val home = AppHost.launch().get()

        assertTrue(AppHost.idleUntil { home.findViewById<TextView>(R.id.bonus_level_info_text).text == "GOLD" })
        AppHost.idleFor(1000)
        // After a second of idling, exactly one initHomePage request means the screen did not
        // reload itself.
        assertEquals(1, backend.requestsTo("initHomePage").size)
    }

    @Test
    fun aFailedVoucherCallLeavesTheRestOfTheHomeScreen() {
        Answers.serveHome(backend)
        // "busy" is not JSON, so the voucher call fails. The level still shows, and the voucher
        // pager stays at 0 pages.
        backend.answer("userPromotionVouchers", "busy")
        val home = AppHost.launch().get()

        assertTrue(AppHost.idleUntil { home.findViewById<TextView>(R.id.bonus_level_info_text).text == "GOLD" })
        assertEquals(0, pageCount(home, R.id.home_vouchers_view_pager))
    }

    @Test
    fun aBannerImageTheServerRefusesDoesNotCrashTheApp() {
        // Uncaught exceptions from any thread are collected instead of ending the run. The
        // previous handler is put back in finally, so later tests are unaffected.
        val crashes = CopyOnWriteArrayList<Throwable>()
        val deviceHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            Answers.serveHome(backend)
            // Swapping the images path segment for /gone/ yields an image address that the test
            // server refuses.
            val refused = backend.imageUrl("gone").replace("/images/", "/gone/")
            backend.answer("fetchBannerByType", """{"success":true,"data":[{"imageUrl":"$refused","linkUrl":"https://example.com/wash"}]}""")
            AppHost.launch()
            // Waits until the refused image has been requested, then idles 500 ms so a crash from
            // its failure has time to surface.
            assertTrue(AppHost.idleUntil { backend.requests.any { it.endpoint.contains("gone") } })
            AppHost.idleFor(500)
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(deviceHandler)
        }
    }

    @Test
    fun aBannerWithoutLinkOpensNothingAlsoOnAPageUsedBeforeForALink() {
        Answers.serveHome(backend)
        // Eight banners: the first four carry links numbered 1 to 4, and the last four have none.
        val banners = (1..8).joinToString(",") { n ->
            val link = if (n <= 4) ",\"linkUrl\":\"https://example.com/$n\"" else ""
            """{"imageUrl":"${backend.imageUrl("b$n")}"$link}"""
        }
        backend.answer("fetchBannerByType", """{"success":true,"data":[$banners]}""")
        val home = AppHost.launch().get()
        val pager = home.findViewById<ViewPager2>(R.id.home_banners_view_pager)
        assertTrue(AppHost.idleUntil { pageCount(home, R.id.home_banners_view_pager) == 8 })
        val pages = pager.getChildAt(0) as RecyclerView
        // Page p holds banner p+1, so pages 1 to 3 must open their own link and pages 4 to 7 must
        // open nothing. For page 5, banner 6 has no link, so the expected dataString is null. With
        // eight pages, page views may be reused, so a linkless banner can land in a view that once
        // showed a linked one.
        for (page in 1..7) {
            // false jumps straight to the page without smooth scrolling, so there is no animation
            // to wait out before the holder is bound.
            pager.setCurrentItem(page, false)
            AppHost.idleUntil { pages.findViewHolderForAdapterPosition(page) != null }
            // The !! fails the test if the page's holder never appeared during the wait.
            pages.findViewHolderForAdapterPosition(page)!!.itemView.performClick()
            val opened = shadowOf(RuntimeEnvironmentHolder.application()).nextStartedActivity
            assertEquals("page $page", if (page < 4) "https://example.com/${page + 1}" else null, opened?.dataString)
        }
    }

    @Test
    fun pushEnabledEventIsSentOncePerAccount() {
        Answers.serveHome(backend)
        val controller = AppHost.launch()
        // The first launch must set alreadySendPushEnabledEvent in the stored account data. The
        // second launch then runs with that flag already set.
        assertTrue(AppHost.idleUntil { PreferencesHelper.getInstance().accountData.alreadySendPushEnabledEvent })
        controller.pause().stop().destroy()
        AppHost.launch()
        AppHost.idleUntil { backend.requestsTo("initHomePage").size >= 2 }
        AppHost.idleFor(500)
        // Exactly one push-enabled event must exist across both launches.
        assertEquals(1, EventLi.sentEvents.count { it is EventLiPushEnabledData })
    }

    private object RuntimeEnvironmentHolder {
        /**
         * The Application is taken from CommonGlobalContext's context. The cast fails if that
         * context is not the application.
         */
        fun application() = CommonGlobalContext.instance.context as android.app.Application
    }
}
