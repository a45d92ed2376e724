/*
 * Checks the More tab: the member's profile fields, and the terms-of-use page loaded from the
 * fetchDisclaimer answer into a WebView. It also checks the error toast on a failed answer.
 * Finally, a terms page whose activity is destroyed before it is shown must stop its background
 * wait. openMore is the shared entry and is reached only after the home data is in.
 */
package rs.nis.snnp.mobile.more

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.TermsOfUseInfoFragment
import rs.nis.snnp.mobile.common.fragments.more.MoreFragment
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest

@RunWith(RobolectricTestRunner::class)
class MoreTest : AppTest() {

    @Before
    fun setUp() {
        Answers.serveHome(backend)
    }

    private fun openMore(): HomePageActivity {
        val home = AppHost.launch().get()
        // The profile tab is tapped only after initHomePage was requested and the card button is
        // visible, so the account data is in place.
        assertTrue(AppHost.idleUntil { backend.requestsTo("initHomePage").isNotEmpty() && home.findViewById<View>(R.id.home_open_loyalty_card_button).visibility == View.VISIBLE })
        home.findViewById<View>(R.id.action_profile_more).performClick()
        // This is checked with no wait, so the fragment switch happens within the click.
        assertTrue(home.currentFragment is MoreFragment)
        return home
    }

    @Test
    fun moreTabShowsTheMembersDetailsAndItsTermsRowOpensTheTermsFromTheServer() {
        backend.answer("fetchDisclaimer", """{"success":true,"disclaimerText":"<h2>Terms of use</h2><p style='color:#0087DA'>Points are worth 1 RSD, 100% of them.</p>"}""")
        val home = openMore()
        val name = home.findViewById<TextView>(R.id.profile_name_text_view)
        assertTrue(AppHost.idleUntil { name.text.isNotEmpty() })
        assertEquals("Ana Petrović", name.text)
        assertEquals("+381 64 123 4567", home.findViewById<TextView>(R.id.profile_phone_number_text_view).text)
        assertEquals("ana@example.com", home.findViewById<TextView>(R.id.profile_email_text_view).text)

        home.findViewById<View>(R.id.more_show_terms_of_use).performClick()
        assertTrue(home.currentFragment is TermsOfUseInfoFragment)
        val webView = home.findViewById<WebView>(R.id.terms_of_use_web_view_info)
        // The shadow records the last loadDataWithBaseURL call, and the HTML must arrive in it
        // unchanged.
        assertTrue(AppHost.idleUntil { shadowOf(webView).lastLoadDataWithBaseURL != null })
        assertEquals("<h2>Terms of use</h2><p style='color:#0087DA'>Points are worth 1 RSD, 100% of them.</p>",
            shadowOf(webView).lastLoadDataWithBaseURL.data)

        // The title acts as the back control and returns to MoreFragment.
        home.findViewById<View>(R.id.terms_of_use_title_info).performClick()
        assertTrue(AppHost.idleUntil { home.currentFragment is MoreFragment })
    }

    @Test
    fun termsLeftBeforeTheyWereShownStopWaitingForTheirView() {
        backend.answer("fetchDisclaimer", """{"success":true,"disclaimerText":"<p>Terms</p>"}""")
        // Created but not yet on the screen, so the terms view is not shown.
        val controller = Robolectric.buildActivity(HomePageActivity::class.java).create()
        controller.get().loadFragment(R.id.action_profile_more, BaseFragment.HomePageFragmentType.MORE_TOS_INFO)
        controller.destroy()
        // True while any thread has a TermsOfUseInfoFragment frame in its stack, that is, while
        // the fragment still has work running.
        fun waiting() = Thread.getAllStackTraces().keys.any { thread -> thread.stackTrace.any { it.className.contains("TermsOfUseInfoFragment") } }
        // Within 2000 ms no such thread may remain, and no terms request may have been sent.
        assertTrue(AppHost.idleUntil(2000) { !waiting() })
        assertTrue(backend.requestsTo("fetchDisclaimer").isEmpty())
    }

    @Test
    fun anUnsuccessfulTermsAnswerShowsTheErrorMessage() {
        backend.answer("fetchDisclaimer", """{"success":false}""")
        val home = openMore()
        home.findViewById<View>(R.id.more_show_terms_of_use).performClick()
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == "Unsuccessfully fetch TOS." })
    }
}
