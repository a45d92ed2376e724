/*
 * Shows NotificationData items as RecyclerView rows and hands the tapped item to the onOpen
 * callback supplied by the owner; NotificationsFragment passes one that opens the
 * single-notification screen.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.NotificationData

/**
 * One row a notification: its title, bold while unread.
 */
class NotificationsAdapter(private val dataSource: ArrayList<NotificationData>, private val onOpen: (NotificationData) -> Unit) :
    RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.notification_row_title)
        val unreadTextView: TextView = view.findViewById(R.id.notification_row_unread)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_list_row, parent, false))

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notificationData = dataSource[position]
        // A null read counts as unread, so only an explicit true renders the title in normal type
        // and hides the unread marker.
        val unread = notificationData.read != true
        holder.titleTextView.text = notificationData.title
        // Both branches set the typeface and visibility because recycled holders keep the previous
        // row's state.
        holder.titleTextView.setTypeface(null, if (unread) Typeface.BOLD else Typeface.NORMAL)
        holder.unreadTextView.visibility = if (unread) View.VISIBLE else View.GONE
        // The listener captures this position's item and replaces any listener left from a
        // recycled row.
        holder.itemView.setOnClickListener { onOpen(notificationData) }
    }

    override fun getItemCount(): Int = dataSource.size
}
