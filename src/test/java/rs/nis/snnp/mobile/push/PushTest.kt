/*
 * Drives push messages end to end under Robolectric. A message goes into the messaging SDK, the
 * system notification it raises is tapped, and the tap intent is handed back to the running home
 * activity. Each test then waits on the main looper for the screen the payload names, the popup
 * carrying the message, and the SDK's record of the message as seen. The last test calls the
 * notification navigation helper directly, with a callback, for every tab name it knows and for
 * names it does not.
 */
package rs.nis.snnp.mobile.push

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import org.brarotro.mobile.messaging.Message
import org.brarotro.mobile.messaging.MobileMessaging
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.home.home.HomeFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.LoadFragmentHelper
import rs.nis.snnp.mobile.common.fragments.home.transactions.LoyaltyCardTransactionsFragment
import rs.nis.snnp.mobile.common.fragments.more.MoreFragment
import rs.nis.snnp.mobile.common.fragments.offers.MyOffersFragment
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {
    /**
     * Both are getters, so each use reads the application and its notification manager shadow
     * afresh.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        // The home screen's requests are answered before any launch; the QR endpoint is answered
        // too, with a fixed code, for any QR request these tests trigger.
        Answers.serveHome(backend)
        backend.answer("virtualcard/generateQrCode", """{"success":true,"qrCode":"QR","qrCodeExpiration":60}""")
    }

    /**
     * The messaging SDK hands the message over, then the member taps its system notification.
     */
    private fun pushAndOpen(controller: ActivityController<HomePageActivity>, message: Message) {
        MobileMessaging.getInstance(application).deliverReceivedMessage(message)
        // Exactly one notification must appear, because index 0 below is taken as the one this
        // message raised.
        assertTrue(AppHost.idleUntil { notifications.allNotifications.size == 1 })
        // The tap is simulated through the saved intent behind the notification's PendingIntent,
        // not by clicking a view.
        val tap = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        assertEquals(HomePageActivity::class.java.name, tap.component?.className)
        // newIntent hands the tap to the already running activity, through onNewIntent, rather
        // than starting a second activity.
        controller.newIntent(tap)
    }

    @Test
    fun aPushedMessageOpensItsTabThenItsPopupAndIsReportedSeen() {
        val controller = AppHost.launch()
        val payload = JSONObject().put("navigationTabButton", "OFFERS")
        pushAndOpen(controller, Message("msg-9", "Double points", "This weekend only.", payload))

        // A lambda, because the latest popup window is null or a different one until the message
        // popup has been shown, so each call looks it up again.
        val popup = { shadowOf(application).latestPopupWindow }
        assertTrue(AppHost.idleUntil { popup()?.isShowing == true })
        // The payload's navigationTabButton value OFFERS selects the offers screen.
        assertTrue(controller.get().currentFragment is MyOffersFragment)
        assertEquals("Double points", popup()!!.contentView.findViewById<TextView>(R.id.notification_title).text)
        assertEquals("This weekend only.", popup()!!.contentView.findViewById<TextView>(R.id.notification_text).text)
        assertTrue(MobileMessaging.getInstance(application).seenMessageIds.contains("msg-9"))
        // After the message is opened, no notification is left.
        assertEquals(0, notifications.allNotifications.size)

        popup()!!.contentView.findViewById<android.view.View>(R.id.notification_ok_button).performClick()
        assertTrue(!popup()!!.isShowing)
    }

    @Test
    fun aLoyaltyTransactionMessageShowsTheTransactionPopup() {
        val controller = AppHost.launch()
        val transaction = JSONObject().put("petrolStationName", "Near Station").put("transactionDateNotification", "14.12.2026. 08:12")
            .put("transactionPoints", 54).put("totalPoints", 1304.5).put("transactionAmount", 5400)
            .put("cardLevel", "gold").put("nextLevelStatus", "PLATINUM").put("nextLevel", 21600)
        // The transaction travels under loyaltyTransaction in the payload; the message itself has
        // only a title and a body.
        pushAndOpen(controller, Message("msg-10", "Transaction", "Thank you", JSONObject().put("loyaltyTransaction", transaction)))

        val home = controller.get()
        assertTrue(AppHost.idleUntil { home.isShowingPopupWindow })
        val popup = home.popupWindow!!.contentView
        fun text(id: Int) = popup.findViewById<TextView>(id).text.toString()
        assertEquals("Near Station", text(R.id.transaction_info_station_name))
        assertEquals("54", text(R.id.transaction_bonus_points))
        // Numbers use a dot between thousands and a comma before decimals: 1304.5 becomes 1.304,5,
        // and 5400 becomes 5.400 followed by the currency.
        assertEquals("1.304,5", text(R.id.total_bonus_points))
        assertEquals("5.400 RSD", text(R.id.transaction_amount))
        // The payload has no voucher amount, so the voucher row is hidden.
        assertEquals(android.view.View.GONE, popup.findViewById<android.view.View>(R.id.transaction_voucher_amount_layout).visibility)
        // The level arrives in lower case and is shown in upper case; the next level's name is
        // placed into the TO ... LEVEL text, and 21600 is shown as 21.600 RSD.
        assertEquals("GOLD", text(R.id.card_level))
        assertEquals("TO PLATINUM LEVEL", text(R.id.to_next_level_info))
        assertEquals("21.600 RSD", text(R.id.to_next_level_points))
        assertTrue(MobileMessaging.getInstance(application).seenMessageIds.contains("msg-10"))
    }

    @Test
    fun everyNotificationTabOpensItsScreenThenRunsTheCallbackOnce() {
        val home = AppHost.launch().get()
        val helper = LoadFragmentHelper(home)
        // HOME/QR opens the same HomeFragment as HOME; the popup check after the loop is what
        // tells them apart.
        for ((tab, screen) in listOf("TRANSACTIONS" to LoyaltyCardTransactionsFragment::class.java, "OFFERS" to MyOffersFragment::class.java,
            "MORE" to MoreFragment::class.java, "HOME" to HomeFragment::class.java, "HOME/QR" to HomeFragment::class.java)) {
            var calls = 0
            var openedScreen: Class<*>? = null
            // The callback records the current fragment at the moment it runs, which shows that it
            // runs after the screen has been switched.
            helper.loadFragmentByNotificationNavigationTab(tab) { calls++; openedScreen = home.currentFragment?.javaClass }
            // Gives the fragment transaction and any posted work time to run before the calls are
            // counted.
            AppHost.idleFor(100)
            // The tab name is the failure message, so a failing case names its tab.
            assertEquals(tab, 1, calls)
            assertEquals(tab, screen, openedScreen)
        }
        assertTrue(home.isShowingPopupWindow)

        var calls = 0
        // An empty tab name and an unknown one open nothing and never run the callback.
        helper.loadFragmentByNotificationNavigationTab("") { calls++ }
        helper.loadFragmentByNotificationNavigationTab("PROFILE") { calls++ }
        assertEquals(0, calls)
    }
}
