// Stand-in for the event SDK's events (rs.leadit.li.event.sdk.events): the kinds of event the app
// sends.
package rs.leadit.li.event.sdk.events

abstract class EventLiData

class EventLiLastOpenedAppData : EventLiData()

class EventLiPushEnabledData : EventLiData()
