// Stand-in for the event SDK (rs.leadit.li.event.sdk), which is private: it records each event it
// is sent instead of delivering it to the event service.
package rs.leadit.li.event.sdk

import android.content.Context
import rs.leadit.li.event.sdk.events.EventLiData
import java.util.concurrent.CopyOnWriteArrayList

object EventLi {
    val sentEvents: MutableList<EventLiData> = CopyOnWriteArrayList()

    @JvmStatic
    fun sendEvent(context: Context?, event: EventLiData) {
        sentEvents.add(event)
    }
}
