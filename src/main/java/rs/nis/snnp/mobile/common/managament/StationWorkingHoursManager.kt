package rs.nis.snnp.mobile.common.managament

import android.content.Context
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationWorkingHoursData
import java.util.Calendar

/**
 * Reads a station's week of working hours against the device's clock.
 */
class StationWorkingHoursManager(private val context: Context) {

    /**
     * "Open until 22:00", "Open 24 h", "Closed, opens at 06:00" (the next opening, on any day), or
     * "Closed".
     */
    fun getOpenClosedTimeText(petrolStationDetailsData: PetrolStationDetailsData): CharSequence {
        val openToday = isOpenStation(petrolStationDetailsData)
        if (openToday != null) {
            if (minutesOf(openToday.openTime) == 0 && minutesOf(openToday.closeTime) == MINUTES_IN_DAY) {
                return context.getString(R.string.station_open_non_stop)
            }
            return context.getString(R.string.station_open_until, openToday.closeTime)
        }
        val now = Calendar.getInstance()
        val today = todayOf(now)
        val nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        val todayHours = hoursOfDay(petrolStationDetailsData, today)
        val nextOpening = if (todayHours != null && (minutesOf(todayHours.openTime) ?: -1) > nowMinutes) todayHours
        else getDayTimeOpenedObjectSortFromNextDay(petrolStationDetailsData).firstOrNull { it.openTime != null && it.closeTime != null }
        if (nextOpening != null) {
            return context.getString(R.string.station_closed_opens_at, nextOpening.openTime)
        }
        return context.getString(R.string.station_closed)
    }

    /**
     * Today's hours when the station is open now, otherwise null.
     */
    fun isOpenStation(petrolStationDetailsData: PetrolStationDetailsData): StationWorkingHoursData? {
        val now = Calendar.getInstance()
        val todayHours = hoursOfDay(petrolStationDetailsData, todayOf(now)) ?: return null
        val open = minutesOf(todayHours.openTime) ?: return null
        val close = minutesOf(todayHours.closeTime) ?: return null
        val nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        return if (nowMinutes in open until close) todayHours else null
    }

    /**
     * The week's hours from tomorrow on, today last; a day the station does not give is left out.
     */
    fun getDayTimeOpenedObjectSortFromNextDay(petrolStationDetailsData: PetrolStationDetailsData): ArrayList<StationWorkingHoursData> {
        val today = todayOf(Calendar.getInstance())
        val result = ArrayList<StationWorkingHoursData>()
        for (offset in 1..7) {
            hoursOfDay(petrolStationDetailsData, (today - 1 + offset) % 7 + 1)?.let { result.add(it) }
        }
        return result
    }

    private fun hoursOfDay(petrolStationDetailsData: PetrolStationDetailsData, dayOfWeek: Int): StationWorkingHoursData? =
        petrolStationDetailsData.workingHours?.firstOrNull { it.dayOfWeek == dayOfWeek }

    /**
     * 1 is Monday and 7 Sunday.
     */
    private fun todayOf(now: Calendar): Int = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

    private fun minutesOf(time: String?): Int? {
        val parts = time?.split(":") ?: return null
        if (parts.size != 2) return null
        val hours = parts[0].trim().toIntOrNull() ?: return null
        val minutes = parts[1].trim().toIntOrNull() ?: return null
        return hours * 60 + minutes
    }

    companion object {
        private const val MINUTES_IN_DAY = 24 * 60
    }
}
