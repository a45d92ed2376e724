/*
 * Fills one cell of the filter and additional-service grid from a FilterAdditionalServiceItemInfo.
 * A blank filterCode hides the cell. Otherwise the label text, icon and background are found by
 * building resource names from filterLabel and resolving them with resIdByName against the current
 * activity. The resolved label is stored back on the item in filterLabelForShow, so the string
 * lookup runs on the first bind only and later binds reuse the stored text. A selected item gets a
 * background named after its label, and a missing one falls back to the inactive drawable.
 */
package rs.nis.snnp.mobile.common.fragments.home.filters

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo

class FilterServiceViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.filter_grid_item, parent, false))  {

    private val filterImageView: ImageView? = itemView.findViewById(R.id.filter_image_view)
    private val filterTextView: TextView? = itemView.findViewById(R.id.filter_text_view)

    private val additionalServiceItem: LinearLayout? = itemView.findViewById(R.id.map_find_station_additional_service_item)

    fun bind(filterAdditionalServiceItemInfo: FilterAdditionalServiceItemInfo) {
        // INVISIBLE rather than GONE keeps the empty cell's space, so the other grid cells do not
        // shift.
        if (filterAdditionalServiceItemInfo.filterCode==null || filterAdditionalServiceItemInfo.filterCode!!.isBlank()) {
            additionalServiceItem?.visibility = LinearLayout.INVISIBLE
            return
        }
        additionalServiceItem?.visibility = LinearLayout.VISIBLE

        // FILTER TEXT
        if (filterAdditionalServiceItemInfo.filterLabel!=null && filterAdditionalServiceItemInfo.filterLabelForShow==null) {
            // For a filterLabel of abc, the string resource looked up is filter_abc.
            val filterIdKey = "filter_" + filterAdditionalServiceItemInfo.filterLabel

            // This is null when there is no current activity, and that case shares the fallback
            // with a missing string.
            val filterTextId = CommonGlobalContext.getInstance().currentActivity?.let { resIdByName(
                it, filterIdKey, "string") }

            // getIdentifier gives 0 for a label without a string, which falls back below.
            filterAdditionalServiceItemInfo.filterLabelForShow = if (filterTextId == null || filterTextId == 0) null
                else CommonGlobalContext.getInstance().currentActivity?.getString(filterTextId)

            // The empty string marks the lookup as done, so the null check above fails on the next
            // bind and the lookup is not repeated.
            if (filterAdditionalServiceItemInfo.filterLabelForShow==null)
                filterAdditionalServiceItemInfo.filterLabelForShow = ""
        }

        filterTextView?.setText(filterAdditionalServiceItemInfo.filterLabelForShow)

        // FILTER IMAGE
        val filterImageKey = "ic_filter_" + filterAdditionalServiceItemInfo.filterLabel
        // As with the label, a filterLabel of abc resolves the drawable ic_filter_abc.
        val imageId = CommonGlobalContext.getInstance().currentActivity?.let { resIdByName(it, filterImageKey, "drawable") }
        filterImageView?.setImageResource(imageId!!)

        // BACKGROUND
        val iconBackgroundColor = if(filterAdditionalServiceItemInfo.selected) {
            val color = "additional_service_grid_item_" + filterAdditionalServiceItemInfo.filterLabel
            Log.i("color","iconBackgroundColor  " + color)
            color
        } else {
            "additional_service_grid_item_inactive"
        }

        // The catch leaves backgroundId at its starting 0 if the lookup throws, and the check
        // below treats that as not found.
        var backgroundId: Int? = 0
        try {
            backgroundId = CommonGlobalContext.getInstance().currentActivity?.let { resIdByName(it, iconBackgroundColor, "drawable") }
        } catch (ex: Throwable) { }
        // null (no current activity), 0 (no such drawable from getIdentifier) and -1 all count as
        // not found and trigger the inactive fallback.
        if (backgroundId==null || backgroundId == -1 || backgroundId == 0) {
            backgroundId = CommonGlobalContext.getInstance().currentActivity?.let { resIdByName(it, "additional_service_grid_item_inactive", "drawable") }
        }
        // If even the inactive drawable cannot be resolved, the cell keeps the background it
        // already had.
        if (backgroundId != null && backgroundId != -1 && backgroundId != 0)
            additionalServiceItem?.setBackground(CommonGlobalContext.getInstance().currentActivity?.getDrawable(backgroundId))


    }

    /**
     * Resolves a resource id by name and type in the app's own package. A null name throws
     * NotFoundException; a name with no matching resource returns 0 from getIdentifier instead of
     * throwing.
     */
    @Throws(Resources.NotFoundException::class)
    fun resIdByName(context: Context, resIdName: String?, resType: String): Int {
        if (resIdName == null) throw Resources.NotFoundException()
        return context.resources.getIdentifier(resIdName, resType, context.packageName)
    }
}
