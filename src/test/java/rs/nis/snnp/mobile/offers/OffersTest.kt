/*
 * Checks the Offers tab and what it opens: the actions and notifications entries with their
 * language rules, the coupon and voucher lists, and the notification list with its read flow.
 * openOffers waits for the unread badge of 2 from the home answers before tapping the tab.
 * Notification reads go through the backend. Opening an unread notification sends
 * readNotification, and the badge takes the unread count from that answer. A pushed notification
 * with no id is first saved with saveNotification to get one. An already read notification sends
 * nothing.
 */
package rs.nis.snnp.mobile.offers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.actions.Actions
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.NotificationsFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.OneNotificationFragment
import rs.nis.snnp.mobile.common.fragments.offers.MyOffersFragment
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest

@RunWith(RobolectricTestRunner::class)
class OffersTest : AppTest() {

    @Before
    fun setUp() {
        Answers.serveHome(backend)
    }

    private fun openOffers(): HomePageActivity {
        val home = AppHost.launch().get()
        val badge = home.findViewById<TextView>(R.id.action_notification_number)
        // The badge text comes from the home answers, so waiting for it means the home data is in
        // before the tab is opened.
        assertTrue(AppHost.idleUntil { badge.text == "2" })
        home.findViewById<View>(R.id.action_action_notifications_my_offers).performClick()
        // This is checked with no wait, so the fragment switch happens within the click.
        assertTrue(home.currentFragment is MyOffersFragment)
        return home
    }

    private fun visibility(home: HomePageActivity, id: Int) = home.findViewById<View>(id).visibility

    @Test
    fun offersTabShowsBothEntriesInSerbianAndTheUnreadBadge() {
        val home = openOffers()
        assertEquals(View.VISIBLE, visibility(home, R.id.my_actions))
        assertEquals(View.VISIBLE, visibility(home, R.id.my_notifications))
        val badge = home.findViewById<TextView>(R.id.my_notifications_badge_text)
        assertTrue(AppHost.idleUntil { badge.text == "2" })
        assertEquals(View.VISIBLE, badge.visibility)
    }

    @Test
    fun entriesFollowTheLanguage() {
        val home = AppHost.launch().get()
        // The language is changed on the shared CommonGlobalContext and the tab is reloaded to
        // show the new entries. With "bs" only actions show; with "en" only notifications show.
        CommonGlobalContext.instance.setDefaultLanguage("bs")
        home.loadFragment(R.id.action_action_notifications_my_offers)
        assertEquals(View.GONE, visibility(home, R.id.my_notifications))
        assertEquals(View.VISIBLE, visibility(home, R.id.my_actions))
        CommonGlobalContext.instance.setDefaultLanguage("en")
        home.loadFragment(R.id.action_action_notifications_my_offers)
        assertEquals(View.VISIBLE, visibility(home, R.id.my_notifications))
        assertEquals(View.GONE, visibility(home, R.id.my_actions))
    }

    @Test
    fun myActionsListsTheMembersCouponsAndVouchers() {
        // One coupon: five to collect and three collected, with filled and empty icons and a
        // more-info button.
        backend.answer("userCoupons") { """{"success":true,"coupons":[{"couponsToCollect":5,"memberCouponCount":3,
            "mobileIconUrl":"${backend.imageUrl("filled")}","mobileIconInactiveUrl":"${backend.imageUrl("empty")}",
            "moreInfoUrl":"https://example.com/coffee","moreInfoButtonColor":"#0087DA","moreInfoTextButtonColor":"#FFFFFF",
            "moreInfoText":"Coffee rules","mobileBackgroundImageUrl":"${backend.imageUrl("coffee")}"}]}""" }
        // One voucher type: two vouchers with their earliest expiry, plus their own more-info
        // button.
        backend.answer("userVouchers") { """{"success":true,"vouchers":[{"memberVoucherMinExpirationDate":"31.12.2026","memberVoucherCount":2,
            "moreInfoUrl":"https://example.com/wash","moreInfoButtonColor":"#0087DA","moreInfoTextButtonColor":"#FFFFFF","moreInfoText":"Wash rules",
            "mobileIconUrl":"${backend.imageUrl("icon")}","mobileBackgroundImageUrl":"${backend.imageUrl("wash")}"}]}""" }
        val home = openOffers()
        home.findViewById<View>(R.id.my_actions).performClick()
        assertTrue(home.currentFragment is Actions)

        val coupons = home.findViewById<RecyclerView>(R.id.actions_coupons_recycler_view)
        val vouchers = home.findViewById<RecyclerView>(R.id.actions_vouchers_recycler_view)
        // Each list must have one visible row before it is read.
        assertTrue(AppHost.idleUntil {
            coupons.childCount == 1 && coupons.getChildAt(0).visibility == View.VISIBLE &&
                vouchers.childCount == 1 && vouchers.getChildAt(0).visibility == View.VISIBLE
        })
        val coupon = coupons.getChildAt(0)
        val grid = coupon.findViewById<RecyclerView>(R.id.coupons_grid_recycler_view)
        // The grid has one cell per coupon to collect, so couponsToCollect 5 gives 5 cells.
        assertTrue(AppHost.idleUntil { grid.adapter?.itemCount == 5 })
        assertEquals("Coffee rules", coupon.findViewById<TextView>(R.id.coupon_more_info_button_text).text)

        val voucher = vouchers.getChildAt(0)
        // The expiry is shown after the "Valid to: " label, and the voucher count as plain text.
        assertEquals("Valid to: 31.12.2026", voucher.findViewById<TextView>(R.id.voucher_valid_to_text_view).text.toString())
        assertEquals("2", voucher.findViewById<TextView>(R.id.voucher_number_of_voucher_text_view).text)
        assertEquals("Wash rules", voucher.findViewById<TextView>(R.id.coupon_more_info_button_text).text)
    }

    @Test
    fun couponsWithNothingOrNoCountToCollectShowTheirRowsAndGrids() {
        // The first coupon has couponsToCollect 0; the second has no couponsToCollect at all.
        // Vouchers are empty, so only coupons fill the screen.
        backend.answer("userCoupons") { """{"success":true,"coupons":[
            {"couponsToCollect":0,"memberCouponCount":0,"mobileBackgroundImageUrl":"${backend.imageUrl("zero")}"},
            {"memberCouponCount":0,"mobileBackgroundImageUrl":"${backend.imageUrl("none")}"}]}""" }
        backend.answer("userVouchers", """{"success":true,"vouchers":[]}""")
        val home = openOffers()
        home.findViewById<View>(R.id.my_actions).performClick()
        val coupons = home.findViewById<RecyclerView>(R.id.actions_coupons_recycler_view)
        fun grid(row: Int) = coupons.getChildAt(row).findViewById<RecyclerView>(R.id.coupons_grid_recycler_view)
        assertTrue(AppHost.idleUntil {
            // Both rows must be visible and have a grid adapter, so neither edge case drops its
            // row.
            coupons.childCount == 2 && (0..1).all { coupons.getChildAt(it).visibility == View.VISIBLE && grid(it).adapter != null }
        })
        // Zero to collect gives an empty grid, while a missing count gives one cell.
        assertEquals(0, grid(0).adapter!!.itemCount)
        assertEquals(1, grid(1).adapter!!.itemCount)
    }

    @Test
    fun openingAnUnreadNotificationMarksItReadAndLowersTheBadge() {
        // Notification 7 is unread and has a link and a tab button. Notification 6 is already
        // read. The list reports 2 unread.
        backend.answer("userNotifications", """{"success":true,"unread":2,"notifications":[
            {"notificationId":7,"braroTroMessageId":"msg-7","title":"Double points","text":"Earn <b>double</b> points.",
             "url":"https://example.com/promo","urlText":"Read more","navigationTabButton":"HOME","navigationTabButtonText":"Open home","read":false},
            {"notificationId":6,"braroTroMessageId":"msg-6","title":"Welcome","text":"Hello.","read":true}]}""")
        // The read answer reports 1 unread, which is what the badge must show after notification 7
        // is opened.
        backend.answer("readNotification", """{"success":true,"notificationId":7,"read":true,"unread":1}""")
        val home = openOffers()
        home.findViewById<View>(R.id.my_notifications).performClick()
        assertTrue(home.currentFragment is NotificationsFragment)
        val list = home.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        assertTrue(AppHost.idleUntil { list.childCount == 2 })
        assertEquals("Double points", list.getChildAt(0).findViewById<TextView>(R.id.notification_row_title).text)

        list.getChildAt(0).performClick()
        assertTrue(home.currentFragment is OneNotificationFragment)
        val badge = home.findViewById<TextView>(R.id.action_notification_number)
        // The badge drops from 2 to 1 through the read answer.
        assertTrue(AppHost.idleUntil { badge.text == "1" })
        assertEquals("Double points", home.findViewById<TextView>(R.id.notification_item_title).text)
        // The <b> markup is stripped from the text, and the link text follows it on a new line.
        assertEquals("Earn double points.\nRead more", home.findViewById<TextView>(R.id.notification_content).text.toString())
        assertEquals("Open home", home.findViewById<TextView>(R.id.notification_open_tab_button_text).text)
        // The read body's text after its first colon, with closing braces cut, must be exactly 7.
        // That means the id follows the first key with nothing after it.
        assertEquals("7", backend.requestsTo("readNotification").single().body.substringAfter(":").trimEnd('}'))
        // A notification that already has an id is not saved again.
        assertTrue(backend.requestsTo("saveNotification").isEmpty())
    }

    @Test
    fun aNotificationWithoutItsIdIsSavedFirstAndAReadOneIsNotMarkedAgain() {
        backend.answer("saveNotification", """{"success":true,"notificationId":42,"read":false,"unread":3}""")
        backend.answer("readNotification", """{"success":true,"notificationId":42,"read":true,"unread":2}""")
        val home = AppHost.launch().get()
        // This notification has no notificationId, as a pushed message would arrive. It is passed
        // to the fragment as JSON through customGsonOptions.
        val pushed = NotificationData(title = "Pushed", text = "From a push.", braroTroMessageId = "msg-42")
        home.loadFragment(R.id.action_action_notifications_my_offers, BaseFragment.HomePageFragmentType.ONE_NOTIFICATION,
            customGsonOptions = Gson().toJson(pushed))
        // The save request carries the braroTroMessageId. Its answer's id 42 is what the read
        // request then sends.
        assertTrue(AppHost.idleUntil { backend.requestsTo("readNotification").isNotEmpty() })
        assertTrue(backend.requestsTo("saveNotification").single().body.contains("\"braroTroMessageId\":\"msg-42\""))
        assertTrue(backend.requestsTo("readNotification").single().body.contains("42"))

        // This one is already read and has id 5, so opening it must send neither a save nor a
        // read.
        val read = NotificationData(notificationId = 5, title = "Old", text = "Seen.", read = true, braroTroMessageId = "msg-5")
        home.loadFragment(R.id.action_action_notifications_my_offers, BaseFragment.HomePageFragmentType.ONE_NOTIFICATION,
            customGsonOptions = Gson().toJson(read))
        AppHost.idleFor(1000)
        // After a second of idling both counts are still 1, from the first notification only.
        assertEquals(1, backend.requestsTo("readNotification").size)
        assertEquals(1, backend.requestsTo("saveNotification").size)
    }
}
