/*
 * Fills one RecyclerView row per StationWorkingHoursData entry, in list order. Each holder looks
 * up its two text views once, and binding sets them from the entry at that position.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.StationWorkingHoursData
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * One row a day: the day's name and its hours, or "Closed".
 */
class WorkingHoursDetailsAdapter(private val context: Context, private val dataSource: ArrayList<StationWorkingHoursData>) :
    RecyclerView.Adapter<WorkingHoursDetailsAdapter.WorkingHoursViewHolder>() {

    class WorkingHoursViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayTextView: TextView = view.findViewById(R.id.working_hours_day)
        val hoursTextView: TextView = view.findViewById(R.id.working_hours_time)
    }

    /**
     * The row is inflated with the adapter's own context and is not attached, so RecyclerView adds
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkingHoursViewHolder =
        WorkingHoursViewHolder(LayoutInflater.from(context).inflate(R.layout.working_hours_details_row, parent, false))

    override fun onBindViewHolder(holder: WorkingHoursViewHolder, position: Int) {
        // The day name index is dayOfWeek % 7 + 1: Monday 1 gives 2 (MONDAY), and Sunday 7 gives 1
        // (SUNDAY). Names are English whatever the device locale.
        val workingHours = dataSource[position]
        // dayOfWeek 1 is Monday; Calendar counts from Sunday.
        holder.dayTextView.text = DateFormatSymbols.getInstance(Locale.ENGLISH).weekdays[workingHours.dayOfWeek % 7 + Calendar.SUNDAY]
        // One missing time is enough to show the closed string; otherwise, for example, 06:00 and
        // 22:00 show as "06:00 - 22:00".
        holder.hoursTextView.text = if (workingHours.openTime == null || workingHours.closeTime == null) {
            context.getString(R.string.station_closed)
        } else {
            "${workingHours.openTime} - ${workingHours.closeTime}"
        }
    }

    override fun getItemCount(): Int = dataSource.size
}
