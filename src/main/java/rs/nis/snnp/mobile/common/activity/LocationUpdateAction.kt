/*
 * Takes one reported device location and, while the worker thread is still running, shows it in
 * the current fragment, saves it as the last known location and recentres the map on it. It then
 * decides whether the device has moved far enough to recalculate distances. Two points on the home
 * page activity drive that decision: the last detected device location and the location at the
 * last recalculation. Each is compared against Constants.DISTANCE_DETECT_CAR_MOVE_METERS.
 * Everything runs while holding HomePageActivity.MUTEX_REQUEST_LOCATION_SYNC, so these reads and
 * writes are serialized with any other code that locks the same object.
 */
package rs.nis.snnp.mobile.common.activity

import android.util.Log
import org.jetbrains.anko.AnkoAsyncContext
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.utils.GeoUtils

/**
 * A function object for an Anko async block; the location it handles is fixed at construction, so
 * each new fix needs a new instance.
 */
class LocationUpdateAction(private val workerThread: HomePageActivity.LocationRequestWorkerThread,
                           private val locationData: LatLngData) : (AnkoAsyncContext<HomePageActivity.LocationRequestWorkerThread>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<HomePageActivity.LocationRequestWorkerThread>) {

        // Checked once on entry; when the worker is not working, the fix is dropped without being
        // shown or saved.
        if (workerThread.workingThread) {
            Log.i(workerThread.TAG, "Latitude:${locationData.latitude}, Longitude:${locationData.longitude}")

            synchronized(HomePageActivity.MUTEX_REQUEST_LOCATION_SYNC) {
                //show update in ui
                workerThread.homePageActivity.currentFragment?.updateCurrentLocationByDevice(locationData)

                //save new location
                PreferencesHelper.getInstance().lastCurrentLocation = locationData
                workerThread.homePageActivity.startCurrentLocationLatLng = locationData
                workerThread.homePageActivity.currentFragment?.setMapCenterByLocation(locationData, false)

                //check diff
                if (workerThread.homePageActivity.currentLocationLatLngByDeviceDetect != null &&
                        GeoUtils.distance(workerThread.homePageActivity.currentLocationLatLngByDeviceDetect, locationData) < Constants.DISTANCE_DETECT_CAR_MOVE_METERS
                ) {
                    // If the threshold were 200 m and the new point lay 50 m from the stored one,
                    // the method would stop here after the UI and preference updates but keep the
                    // old reference, so slow drift adds up until it passes the threshold.
                    return@synchronized
                }

                // Reached only on the first fix or after a move of at least the threshold; this
                // point becomes the reference for the next call.
                workerThread.homePageActivity.currentLocationLatLngByDeviceDetect = locationData

                //distances were already recalculated before
                if (workerThread.homePageActivity.lastLocationWhenRecalculationDistances != null) {
                    //if are same Lat Lng values skip
                    if (workerThread.homePageActivity.currentLocationLatLngByDeviceDetect != null &&
                            workerThread.homePageActivity.currentLocationLatLngByDeviceDetect?.equals(
                                    workerThread.homePageActivity.lastLocationWhenRecalculationDistances
                            ) == true) {
                        // After the assignment above this compares the new fix with the last
                        // recalculation point.
                        return@synchronized
                    }

                    //distance between last recalculated and newer location below 200, skip
                    if (GeoUtils.distance(
                                    workerThread.homePageActivity.currentLocationLatLngByDeviceDetect,
                                    workerThread.homePageActivity.lastLocationWhenRecalculationDistances
                            ) < Constants.DISTANCE_DETECT_CAR_MOVE_METERS) {
                        // This second gate measures from the last recalculation point, not from
                        // the last detected point.
                        return@synchronized
                    }

                    workerThread.homePageActivity.recalculateDistanceFromCurrentLocation()
                    workerThread.homePageActivity.currentFragment?.detectedMoveUserWithCar()
                    workerThread.homePageActivity.lastLocationWhenRecalculationDistances = locationData
                    // Since synchronized is inline, this bare return leaves invoke itself; nothing
                    // follows the block, so the effect matches return@synchronized.
                    return
                }

                // First recalculation: no earlier recalculation point exists, so it runs as soon
                // as the move gate above passes.
                workerThread.homePageActivity.recalculateDistanceFromCurrentLocation()
                workerThread.homePageActivity.currentFragment?.detectedMoveUserWithCar()
                workerThread.homePageActivity.lastLocationWhenRecalculationDistances = locationData
            }
        }
    }
}
