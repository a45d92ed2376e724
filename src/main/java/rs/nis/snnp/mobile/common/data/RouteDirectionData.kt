/*
 * A route's distance in metres and kilometres and its duration as days, hours and minutes.
 */
package rs.nis.snnp.mobile.common.data

open class RouteDirectionData(
    var totalDistanceInMeters: Long = 0,
    var totalDistanceInKm: Double = 0.0,
    var totalDurationDays: Long = 0,
    var totalDurationHours: Long = 0,
    var totalDurationMinutes: Long = 0
)
