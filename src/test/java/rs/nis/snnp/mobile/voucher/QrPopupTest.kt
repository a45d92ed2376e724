/*
 * Checks the QR popup on the home screen against a backend that numbers each code it issues and
 * gives each one a short expiry. The first test follows a code from display, through renewal at
 * expiry, to the stop after the popup is closed. The second test serves a body that is not JSON
 * and expects the error toast.
 */
package rs.nis.snnp.mobile.voucher

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.brarotro.mobile.messaging.MobileMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest

@RunWith(RobolectricTestRunner::class)
class QrPopupTest : AppTest() {

    @Before
    fun setUp() {
        Answers.serveHome(backend)
        // The answer lambda captures this counter, so each request gets the next number (QR-1,
        // QR-2 and so on); the expiry of 2 makes the renewal come within the 6000 ms wait below.
        var issued = 0
        backend.answer("virtualcard/generateQrCode") { """{"success":true,"qrCode":"QR-${++issued}","qrCodeExpiration":2}""" }
    }

    @Test
    fun qrButtonShowsACodeWithItsCountdownRenewsItAtExpiryAndStopsWhenClosed() {
        val home = AppHost.launch().get()
        home.findViewById<View>(R.id.action_qr_code).performClick()
        assertTrue(home.isShowingPopupWindow)
        val popup = home.popupWindow!!.contentView
        val code = popup.findViewById<ImageView>(R.id.qr_code_generate_view)
        val countdown = popup.findViewById<TextView>(R.id.qr_valid_text_view)
        // The code must be drawn and the countdown started, showing text that begins with 00:0.
        assertTrue(AppHost.idleUntil { code.visibility == View.VISIBLE && code.drawable != null && countdown.text.startsWith("00:0") })

        val pushRegistrationId = MobileMessaging.getInstance(RuntimeEnvironment.getApplication()).installation.pushRegistrationId
        val request = backend.requestsTo("virtualcard/generateQrCode").first()
        // The first QR request must carry this installation's push registration id and the
        // signed-in card number.
        assertTrue(request.body, request.body.contains("\"pushRegId\":\"$pushRegistrationId\"") && request.body.contains(Answers.CARD_NUMBER))

        // At expiry a new code is fetched.
        assertTrue(AppHost.idleUntil(6000) { backend.requestsTo("virtualcard/generateQrCode").size >= 2 })

        popup.findViewById<View>(R.id.qr_code_close).performClick()
        assertFalse(home.isShowingPopupWindow)
        // Lets any fetch already under way finish before the count is taken.
        AppHost.idleFor(500)
        val fetched = backend.requestsTo("virtualcard/generateQrCode").size
        AppHost.idleFor(4000)
        // No further fetch over 4000 ms, which is well past the expiry, shows that the renewal
        // stopped when the popup closed.
        assertEquals(fetched, backend.requestsTo("virtualcard/generateQrCode").size)
    }

    @Test
    fun aFailedQrCallShowsTheErrorMessage() {
        // Replaces the answer set in setUp with a body that is not JSON.
        backend.answer("virtualcard/generateQrCode", "busy")
        val home = AppHost.launch().get()
        home.findViewById<View>(R.id.action_qr_code).performClick()
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong, please try again." })
    }
}
