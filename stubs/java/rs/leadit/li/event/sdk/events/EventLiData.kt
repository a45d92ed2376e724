// Stand-in for the event SDK's events (rs.leadit.li.event.sdk.events): each event has its name and
// the time it was sent.
package rs.leadit.li.event.sdk.events

abstract class EventLiData(val eventName: String) {
    var sentTimeInMillis: Long = 0
}

class EventLiLastOpenedAppData : EventLiData("LAST_OPENED_APP")

class EventLiPushEnabledData : EventLiData("PUSH_ENABLED")
