/*
 * Checks the nearest-station card on the home screen and the pieces behind it. With the permission
 * granted and a location fix, the served station list is ranked, and the nearer station's name,
 * hours and directions appear. Without the permission, the deny state shows instead. The location
 * worker's update action is run directly to show when distances are recalculated, and the
 * working-hours manager is given stations built in the test and checked against the real clock.
 */
package rs.nis.snnp.mobile.station

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.activity.LocationUpdateAction
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationWorkingHoursData
import rs.nis.snnp.mobile.common.managament.StationWorkingHoursManager
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest
import org.jetbrains.anko.AnkoAsyncContext
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NearestStationTest : AppTest() {

    @Before
    fun setUp() {
        Answers.serveHome(backend)
    }

    @Test
    fun theNearestStationIsShownOpenWithItsHoursAndTheNavigationButtonOpensDirections() {
        // Grants fine location and sets the fix the fused client will return; from this fix, the
        // station at 44.8125, 20.4612 is nearer than the one at 44.8708, 20.6403.
        AppHost.giveLocation(44.8150, 20.4600)
        val home = AppHost.launch().get()
        val name = home.findViewById<TextView>(R.id.station_info_station_name)
        assertTrue(AppHost.idleUntil { name.text.isNotBlank() })

        // The nearer station's name, address and town, joined with commas.
        assertEquals("Near Station, Street 2, Beograd", name.text)
        // Every day of that station runs from 00:00 to 24:00, so it is open around the clock.
        assertEquals("Open 24 h", home.findViewById<TextView>(R.id.station_info_current_open_info).text)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.station_info_operation_icon_open).visibility)
        val navigation = home.findViewById<ImageView>(R.id.start_navigation_button)
        // The button becomes enabled only after loading, so the test waits for it.
        assertTrue(AppHost.idleUntil { navigation.isEnabled })

        // The hours row unfolds the week and folds it again.
        home.findViewById<View>(R.id.station_info_work_times_short).performClick()
        val week = home.findViewById<RecyclerView>(R.id.station_info_working_times_recycler_view)
        // One row per day entry of the station, which makes seven here.
        assertEquals(7, week.adapter?.itemCount)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.station_info_working_times_details).visibility)
        home.findViewById<View>(R.id.station_info_work_times_short).performClick()
        assertEquals(View.GONE, home.findViewById<View>(R.id.station_info_working_times_details).visibility)

        navigation.performClick()
        val directions = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // saddr is the device fix and daddr is the station; the doubles print without trailing
        // zeros, so 44.8150 reads 44.815 and 20.4600 reads 20.46.
        assertTrue(directions.dataString!!, directions.dataString!!.contains("saddr=44.815,20.46&daddr=44.8125,20.4612"))
    }

    @Test
    fun withoutThePermissionTheDenyStateShowsAndTheButtonIsDisabled() {
        // giveLocation is not called here, so the permission is not granted and no fix exists.
        val home = AppHost.launch().get()
        val deny = home.findViewById<View>(R.id.station_info_deny_location)
        assertTrue(AppHost.idleUntil { deny.visibility == View.VISIBLE })
        assertEquals(View.GONE, home.findViewById<View>(R.id.station_info_allowed_location).visibility)
        assertFalse(home.findViewById<ImageView>(R.id.start_navigation_button).isEnabled)
    }

    @Test
    fun distancesAreRecalculatedOnlyAfterAMoveOf200Metres() {
        val home = AppHost.launch().get()
        // The worker and the update action are driven by hand with an empty async context, so no
        // fused-client call is involved.
        val worker = HomePageActivity.LocationRequestWorkerThread(home)
        val context = AnkoAsyncContext<HomePageActivity.LocationRequestWorkerThread>()
        val start = LatLngData(44.8150, 20.4600)
        LocationUpdateAction(worker, start).invoke(context)
        // The first fix becomes the anchor that later fixes are measured from.
        assertEquals(start, home.lastLocationWhenRecalculationDistances)

        // About 110 m north: kept, but no recalculation.
        val near = LatLngData(44.8160, 20.4600)
        LocationUpdateAction(worker, near).invoke(context)
        assertEquals(start, home.currentLocationLatLngByDeviceDetect)
        assertEquals(start, home.lastLocationWhenRecalculationDistances)
        // The short move is still saved as the last known location, while the screen's current
        // location stays at the anchor.
        assertEquals(near, PreferencesHelper.getInstance().lastCurrentLocation)

        // About 330 m north: the new anchor, distances recalculated there.
        val far = LatLngData(44.8180, 20.4600)
        LocationUpdateAction(worker, far).invoke(context)
        assertEquals(far, home.currentLocationLatLngByDeviceDetect)
        assertEquals(far, home.lastLocationWhenRecalculationDistances)

        // A fix while the worker is stopped changes nothing.
        worker.workingThread = false
        LocationUpdateAction(worker, LatLngData(45.0, 21.0)).invoke(context)
        assertEquals(far, home.currentLocationLatLngByDeviceDetect)
    }

    @Test
    fun workingHoursTextsFollowTheClock() {
        val manager = StationWorkingHoursManager(RuntimeEnvironment.getApplication())
        // Calendar counts Sunday as 1 through Saturday as 7, and (d + 5) % 7 + 1 shifts this to
        // Monday 1 through Sunday 7, the numbering the test's dayOfWeek values follow. Monday (2)
        // gives 7 % 7 + 1 = 1; Sunday (1) gives 6 % 7 + 1 = 7.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        // Wraps Sunday (7) round to Monday (1); any other day just adds one.
        val tomorrow = today % 7 + 1
        fun station(vararg hours: StationWorkingHoursData) = PetrolStationDetailsData(workingHours = arrayListOf(*hours))

        val nonStop = station(StationWorkingHoursData(today, "00:00", "24:00"))
        assertEquals("Open 24 h", manager.getOpenClosedTimeText(nonStop))
        // For an open station, the result is the hours entry that makes it open, not a flag.
        assertEquals(nonStop.workingHours!![0], manager.isOpenStation(nonStop))

        // Null open and close times mark today as closed, so the text points at the next opening,
        // which is tomorrow at 06:00.
        val closedToday = station(StationWorkingHoursData(tomorrow, "06:00", "22:00"), StationWorkingHoursData(today, null, null))
        assertNull(manager.isOpenStation(closedToday))
        assertEquals("Closed, opens at 06:00", manager.getOpenClosedTimeText(closedToday))
        // Sorting from the next day puts tomorrow first and today last.
        assertEquals(listOf(tomorrow, today), manager.getDayTimeOpenedObjectSortFromNextDay(closedToday).map { it.dayOfWeek })

        // A station with no hours at all is closed and has no opening time to show.
        assertEquals("Closed", manager.getOpenClosedTimeText(station()))
    }
}
