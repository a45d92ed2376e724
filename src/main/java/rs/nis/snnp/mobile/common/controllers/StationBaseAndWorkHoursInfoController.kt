/*
 * Fills a station info panel from station details and optional route data, doing all view work on
 * the UI thread. The controller keeps one piece of state between calls: whether the working-hours
 * details are expanded, so a later fill reapplies that state for the new station.
 * StationWorkingHoursManager supplies the open/closed text, the open check and the daily hours
 * list, and fillWorkingTimeStationInfo binds that list to the recycler view. A click on the short
 * hours row toggles the details, the arrows and the header text, then runs an optional callback.
 */
package rs.nis.snnp.mobile.common.controllers

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationWorkingHoursData
import rs.nis.snnp.mobile.common.data.RouteDirectionData
import rs.nis.snnp.mobile.common.fragments.home.map.station.WorkingHoursDetailsAdapter
import rs.nis.snnp.mobile.common.managament.StationWorkingHoursManager

/**
 * Each instance holds its own expanded flag, so the expanded state only carries over between fills
 * made through the same instance.
 */
class StationBaseAndWorkHoursInfoController(val context: Context) {
    /**
     * Written only by the click listener and read at the start of each fill; it starts false, so
     * the first fill hides the details.
     */
    private var showingWorkingHoursDetails: Boolean = false

    /**
     * The layout must contain the duration/distance row and both operation icons, because those
     * are dereferenced with !! and a missing one throws NullPointerException; every other view is
     * optional and skipped through safe calls when absent.
     */
    fun fillBaseStationInfo(stationInfoLayout: LinearLayout,
                                          petrolStationDetailsData: PetrolStationDetailsData,
                                          routeDirectionData: RouteDirectionData?,
                                          openWorkingHours: Boolean,
                                          showNearestStation: Boolean,
                                          showIconWithStationName: Boolean,
                                          workTimesOnClickAction: (() -> Unit)? = null) {
        // Built on the calling thread and captured by the click listener, so later clicks use this
        // instance and this call's station data.
        val stationWorkingHoursManager = StationWorkingHoursManager(context)

        // All lookups and changes below are view work, so they run on the main thread through
        // Anko's runOnUiThread.
        context.runOnUiThread {
            val stationInfoArrowDown = stationInfoLayout.findViewById<ImageView>(R.id.station_info_open_station_arrow_down)
            val stationInfoArrowUp = stationInfoLayout.findViewById<ImageView>(R.id.station_info_open_station_arrow_up)

            val stationInfoLayoutWorkingHoursLayout = stationInfoLayout.findViewById<LinearLayout>(R.id.station_info_work_times_short)
            val workTimesDetailsLayout = stationInfoLayout.findViewById<LinearLayout>(R.id.station_info_working_times_details)
            val durationDistanceLayout = stationInfoLayout.findViewById<LinearLayout>(R.id.station_info_duration_distance_time_layout)
            val stationInfoStationNameTextView = stationInfoLayout.findViewById<TextView>(R.id.station_info_station_name)
            val stationInfoDurationDistanceTextView = stationInfoLayout.findViewById<TextView>(R.id.station_info_duration_distance_time)
            val stationInfoOpenInfoTextView = stationInfoLayout.findViewById<TextView>(R.id.station_info_current_open_info)

            val stationInfoNearestStationLabelIcon = stationInfoLayout.findViewById<ImageView>(R.id.station_info_nearest_station_label_icon)
            val stationInfoNearestStationLabelTextView = stationInfoLayout.findViewById<TextView>(R.id.station_info_nearest_station_label)
            val stationInfoOperationIconOpen = stationInfoLayout.findViewById<ImageView>(R.id.station_info_operation_icon_open)
            val stationInfoOperationIconClose = stationInfoLayout.findViewById<ImageView>(R.id.station_info_operation_icon_close)


            if(showIconWithStationName) {
                stationInfoNearestStationLabelIcon?.visibility = View.VISIBLE
            } else {
                stationInfoNearestStationLabelIcon?.visibility = View.GONE
            }

            // This reapplies the stored flag. Expanded details are refilled with this station's
            // working hours, as a click on the row would fill them.
            if(showingWorkingHoursDetails) {
                fillWorkingTimeStationInfo(stationInfoLayout, stationWorkingHoursManager.getDayTimeOpenedObjectSortFromNextDay(petrolStationDetailsData))
            } else {
                workTimesDetailsLayout?.visibility = View.GONE
            }

            if(showNearestStation) {
                stationInfoNearestStationLabelTextView?.visibility = View.VISIBLE
            } else {
                stationInfoNearestStationLabelTextView?.visibility = View.GONE
            }

            var saveWorkingTimeInfo: String = ""

            if(openWorkingHours) {
                // Each fill with openWorkingHours set replaces the row's earlier listener, so
                // clicks always act on the most recently filled station.
                stationInfoLayoutWorkingHoursLayout?.setOnClickListener {view ->
                    if(workTimesDetailsLayout?.visibility == View.VISIBLE) {
                        showingWorkingHoursDetails = false
                        workTimesDetailsLayout.visibility = View.GONE
                        stationInfoArrowDown?.visibility = View.VISIBLE

                        if (stationInfoArrowUp != null) {
                            stationInfoArrowUp.visibility = View.GONE
                        }

                        // Collapsing recomputes the open/closed text now instead of restoring the
                        // text shown before expanding.
                        stationInfoOpenInfoTextView?.text = stationWorkingHoursManager.getOpenClosedTimeText(petrolStationDetailsData)
                    } else {
                        showingWorkingHoursDetails = true
                        saveWorkingTimeInfo = stationInfoOpenInfoTextView?.text.toString()

                        fillWorkingTimeStationInfo(stationInfoLayout, stationWorkingHoursManager.getDayTimeOpenedObjectSortFromNextDay(petrolStationDetailsData))

                        // While expanded, the header reads the work_times string followed by a
                        // colon, e.g. "Work times:" if that is the string's value.
                        stationInfoOpenInfoTextView?.text = context.getString(R.string.work_times) + ":"
                        stationInfoArrowDown?.visibility = View.GONE

                        if (stationInfoArrowUp != null) {
                            stationInfoArrowUp.visibility = View.VISIBLE
                        }
                    }

                    // The callback runs after either branch, once per click.
                    workTimesOnClickAction?.invoke()
                }
            }

            // Null parts are skipped, so name "A", a null address and town "B" give "A, B"; if all
            // three are null the text is empty.
            val nameAddressTown: MutableList<String> = mutableListOf()
            if(petrolStationDetailsData.petrolStationName != null) {
                nameAddressTown.add(petrolStationDetailsData.petrolStationName!!)
            }
            if(petrolStationDetailsData.petrolStationAddress != null) {
                nameAddressTown.add(petrolStationDetailsData.petrolStationAddress!!)
            }
            if(petrolStationDetailsData.petrolStationTown != null) {
                nameAddressTown.add(petrolStationDetailsData.petrolStationTown!!)
            }
            stationInfoStationNameTextView?.text = TextUtils.join(", ", nameAddressTown)

            if(routeDirectionData == null) {
                // With no route data the whole duration/distance row is hidden, and its text is
                // left unchanged.
                durationDistanceLayout!!.visibility = View.GONE
            } else {
                durationDistanceLayout!!.visibility = View.VISIBLE
                var distanceDuration = ""

                // Below 1000 metres the distance is shown in metres, e.g. 850 gives "850 m"; from
                // 1000 up it switches to the km value plus " km".
                if(routeDirectionData.totalDistanceInMeters < 1000) {
                    distanceDuration += routeDirectionData.totalDistanceInMeters.toString() + " m"
                } else {
                    distanceDuration += routeDirectionData.totalDistanceInKm.toString() + " km"
                }
                distanceDuration += ", "

                // Each duration part is added only when positive, e.g. 0 days, 1 hour and 5
                // minutes gives "850 m, 1 h 5 min"; if all three are zero the text ends with ", ".
                if(routeDirectionData.totalDurationDays > 0) {
                    distanceDuration += routeDirectionData.totalDurationDays.toString() + " " + context.getString(R.string.days) + " "
                }
                if(routeDirectionData.totalDurationHours > 0) {
                    distanceDuration += routeDirectionData.totalDurationHours.toString() + " h "
                }
                if(routeDirectionData.totalDurationMinutes > 0) {
                    distanceDuration += routeDirectionData.totalDurationMinutes.toString()+ " min"
                }

                stationInfoDurationDistanceTextView?.text = distanceDuration
            }

            // Set on every fill, whatever the expanded flag says.
            stationInfoOpenInfoTextView?.text = stationWorkingHoursManager.getOpenClosedTimeText(petrolStationDetailsData)

            // Any non-null result counts as open and shows the open icon; null shows the closed
            // icon.
            if (stationWorkingHoursManager.isOpenStation(petrolStationDetailsData) != null) {
                stationInfoOperationIconOpen!!.visibility = View.VISIBLE
                stationInfoOperationIconClose!!.visibility = View.GONE
            } else {
                stationInfoOperationIconOpen!!.visibility = View.GONE
                stationInfoOperationIconClose!!.visibility = View.VISIBLE
            }

            // The panel is made visible only after all its fields are filled.
            stationInfoLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a new adapter over the list in the order it is given and shows the details container;
     * it leaves the arrows and the header text unchanged, so callers set those themselves.
     */
    private fun fillWorkingTimeStationInfo(stationInfoLayout: LinearLayout, stationWorkingHoursDataList: ArrayList<StationWorkingHoursData>) {
        val workTimesDetailsLayout = stationInfoLayout.findViewById<LinearLayout>(R.id.station_info_working_times_details)
        val workTimesDetailsRecyclerView = stationInfoLayout.findViewById<RecyclerView>(R.id.station_info_working_times_recycler_view)
        val adapter = WorkingHoursDetailsAdapter(context, stationWorkingHoursDataList)
        workTimesDetailsRecyclerView?.adapter = adapter
        workTimesDetailsLayout?.visibility = View.VISIBLE
    }
}
