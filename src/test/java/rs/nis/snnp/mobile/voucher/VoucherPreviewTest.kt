/*
 * Tests the voucher preview screen. openPreview launches the home page and loads the preview for
 * voucher 11. detail builds the detail body the preview fetches: five coupons to collect, three
 * collected, a chosen count of collected vouchers, and icon URLs served by the TestBackend. The
 * tests check the coupon grid, the collected and not-collected voucher states, the terms and the
 * info popup, then the grid layout for seven coupons and the parsing of server colours.
 */
package rs.nis.snnp.mobile.voucher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.data.CouponData
import rs.nis.snnp.mobile.common.data.FragmentVoucherPreviewShowData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.home.VoucherPreviewFragment
import rs.nis.snnp.mobile.common.utils.ColorUtil
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest

@RunWith(RobolectricTestRunner::class)
class VoucherPreviewTest : AppTest() {

    @Before
    fun setUp() {
        Answers.serveHome(backend)
    }

    /**
     * Only collectedVouchersCount varies between tests; the icon URLs come from backend.imageUrl,
     * so image requests reach the test server. popupText and termsInfoText contain bold tags.
     */
    private fun detail(collectedVouchers: Int) = """{"success":true,"voucherDetailData":{
        "promotionVoucherTitle":"Free coffee","mainBackgroundColor":"#6F4E37","collectMoreCouponsAllowed":true,
        "couponsToCollect":5,"collectedCouponsCount":3,"collectedVouchersCount":$collectedVouchers,
        "collectedCouponPopulatedIconUrl":"${backend.imageUrl("filled")}","collectedCouponEmptyIconUrl":"${backend.imageUrl("empty")}",
        "collectedCouponEmptyIconTextColor":"#1E1E1E","mainBackgroundText":"Collect 5 coffees","mainBackgroundTextColor":"#FFFFFF",
        "collectedCouponsBackgroundColor":"#F3E9DD",
        "voucherCollectedIconUrl":"${backend.imageUrl("voucher")}","voucherEmptyIconUrl":"${backend.imageUrl("voucher-empty")}",
        "voucherCollectedText":"Your free coffee is ready","voucherCollectedTextColor":"#FFFFFF",
        "voucherCollectedInfoText":"Show the QR code","voucherCollectedInfoTextColor":"#FFFFFF",
        "voucherCollectedDurationInfoText":"Valid until","voucherCollectedDurationInfoDate":"2026-12-31T23:59:59",
        "voucherNotCollectedText":"Collect all coupons","voucherNotCollectedTextColor":"#FFFFFF",
        "popupText":"Show your <b>QR code</b>.","popupTextColor":"#1E1E1E","popupBackgroundColor":"#FFFFFF",
        "popupButtonText":"Close","popupButtonTextColor":"#FFFFFF","popupButtonBackgroundColor":"#0087DA",
        "termsTitleText":"Terms","termsTitleTextColor":"#1E1E1E","termsInfoText":"One coupon per <b>500 RSD</b>.","termsInfoTextColor":"#1E1E1E",
        "termsBackgroundColor":"#FFFFFF","termsPdfText":"Rules (PDF)","termsPdfTextColor":"#0087DA","termsPdfUrl":"https://example.com/rules.pdf"}}"""

    private fun openPreview(): HomePageActivity {
        val home = AppHost.launch().get()
        val showData = FragmentVoucherPreviewShowData(11, "#6F4E37", "Free coffee")
        // Opens the preview under the home tab, passing the data it needs to fetch the detail for
        // id 11.
        home.loadFragment(R.id.action_home, BaseFragment.HomePageFragmentType.VOUCHER_PREVIEW, true, null, showData)
        assertTrue(home.currentFragment is VoucherPreviewFragment)
        // The full menu is hidden while the preview is shown.
        assertEquals(View.GONE, home.findViewById<View>(R.id.home_activity_full_menu).visibility)
        return home
    }

    /**
     * isShown, unlike a view's own visibility, is false when any parent is hidden.
     */
    private fun shown(home: HomePageActivity, id: Int) = home.findViewById<View>(id).isShown

    @Test
    fun previewDrawsTheCouponGridTheCollectedVoucherAndTheTermsAndOpensThePopup() {
        backend.answer("userPromotionVoucherDetail", detail(collectedVouchers = 1))
        val home = openPreview()
        val grid = home.findViewById<RecyclerView>(R.id.preview_coupons_grid_recycler_view)
        // The coupons, the voucher and the terms are drawn by three tasks, in any order.
        assertTrue(AppHost.idleUntil { grid.childCount == 5 && home.findViewById<TextView>(R.id.preview_voucher_collected_text).text.isNotEmpty() &&
            home.findViewById<TextView>(R.id.preview_terms_rules_text).text.isNotEmpty() })
        // Exactly one detail request is made, and it names the previewed voucher.
        assertTrue(backend.requestsTo("userPromotionVoucherDetail").single().body.contains("\"promotionVoucherPreviewId\":11"))

        // Five coupons fit in one row of five.
        assertEquals(5, (grid.layoutManager as GridLayoutManager).spanCount)
        // Collected coupons have no number; the rest are numbered by their place.
        assertEquals("", grid.getChildAt(2).findViewById<TextView>(R.id.coupon_collected_coupon_number).text.toString())
        assertEquals("4", grid.getChildAt(3).findViewById<TextView>(R.id.coupon_collected_coupon_number).text.toString())
        assertEquals("Collect 5 coffees", home.findViewById<TextView>(R.id.preview_coupon_title).text)
        assertEquals("Your free coffee is ready", home.findViewById<TextView>(R.id.preview_voucher_collected_text).text)
        // The end timestamp is shown after the duration label as day.month.year with a trailing
        // dot.
        assertEquals("Valid until 31.12.2026.", home.findViewById<TextView>(R.id.preview_voucher_duration_info_text).text)
        assertTrue(!shown(home, R.id.preview_voucher_not_collected_text))
        // toString drops the bold styling and leaves the plain text.
        assertEquals("One coupon per 500 RSD.", home.findViewById<TextView>(R.id.preview_terms_text).text.toString())
        assertEquals("Rules (PDF)", home.findViewById<TextView>(R.id.preview_terms_rules_text).text)

        // This layout shows only when a voucher is collected; the next test checks that it is
        // hidden otherwise.
        home.findViewById<View>(R.id.preview_for_open_popup_layout).performClick()
        assertTrue(AppHost.idleUntil { home.isShowingPopupWindow })
        val popup = home.popupWindow!!.contentView
        assertEquals("Show your QR code.", popup.findViewById<TextView>(R.id.preview_voucher_popup_text).text.toString())
        popup.findViewById<View>(R.id.preview_voucher_popup_button).performClick()
        assertTrue(!home.isShowingPopupWindow)
    }

    @Test
    fun withoutACollectedVoucherTheNotCollectedStateShows() {
        backend.answer("userPromotionVoucherDetail", detail(collectedVouchers = 0))
        val home = openPreview()
        // With no collected voucher, the not-collected text and image are shown.
        assertTrue(AppHost.idleUntil { shown(home, R.id.preview_voucher_not_collected_text) })
        assertTrue(shown(home, R.id.preview_voucher_not_collected_voucher_image))
        assertEquals("Collect all coupons", home.findViewById<TextView>(R.id.preview_voucher_not_collected_text).text)
        assertTrue(!shown(home, R.id.preview_for_open_popup_layout))
    }

    @Test
    fun moreThanFiveCouponsAreLaidOutInTwoRows() {
        // The detail call fails, so only the direct call below draws the grid.
        backend.answer("userPromotionVoucherDetail", """{"success":false}""")
        val home = openPreview()
        val preview = home.currentFragment as VoucherPreviewFragment
        // Seven coupons, none collected, drawn by hand.
        preview.drawCollectedCoupons(CouponData(couponsToCollect = 7, memberCouponCount = 0))
        val grid = home.findViewById<RecyclerView>(R.id.preview_coupons_grid_recycler_view)
        assertTrue(AppHost.idleUntil { grid.adapter?.itemCount == 7 })
        // Seven coupons are more than five, so the grid uses four columns, giving rows of four and
        // three.
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun serverColoursAreReadWithOrWithoutTheirHash() {
        // Without a hash, the six hex digits get full opacity.
        assertEquals(0xFFE95820.toInt(), ColorUtil.parseColor("e95820"))
        // Surrounding spaces are ignored, and eight digits are read with the alpha first, 80 here.
        assertEquals(0x80E95820.toInt(), ColorUtil.parseColor(" #80e95820 "))
        // Null input and unreadable input both fall back to opaque black.
        assertEquals(0xFF000000.toInt(), ColorUtil.parseColor(null))
        assertEquals(0xFF000000.toInt(), ColorUtil.parseColor("not a colour"))
    }
}
