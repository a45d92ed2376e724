package rs.nis.snnp.mobile

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.nis.snnp.mobile.actions.Actions
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.fragments.home.home.HomeFragment
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest

@RunWith(RobolectricTestRunner::class)
class LauncherTest : AppTest() {

    @Test
    fun launcherAppliesItsOptionsAndOpensTheHomeScreenWithItsMenu() {
        Answers.serveHome(backend)
        val home = AppHost.launch().get()

        val preferences = GlobalContextPreferences.getInstance()
        assertEquals("RSD", preferences.defaultCurrency)
        assertEquals(GlobalContextPreferences.PushNotificationsProvider.INFO_BIP, preferences.pushNotificationsProvider)
        assertEquals(Actions::class.java, preferences.actionsClass)
        assertTrue(preferences.getFilterStationProductMap().containsKey("11240_16034_16032"))

        assertTrue(home.currentFragment is HomeFragment)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_activity_full_menu).visibility)
        assertTrue(AppHost.idleUntil { home.findViewById<android.widget.TextView>(R.id.bonus_level_info_text).text == "GOLD" })
    }
}
