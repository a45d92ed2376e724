package rs.nis.snnp.mobile.common.utils

import rs.nis.snnp.common.data.LatLngData
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GeoUtils {
    private const val EARTH_RADIUS_IN_METERS = 6371008.8

    /**
     * Great-circle distance in metres; with a point missing it is Double.MAX_VALUE.
     */
    fun distance(from: LatLngData?, to: LatLngData?): Double {
        if (from == null || to == null) return Double.MAX_VALUE
        val fromLatitude = Math.toRadians(from.latitude)
        val toLatitude = Math.toRadians(to.latitude)
        val haversine = sin((toLatitude - fromLatitude) / 2).pow(2) +
                cos(fromLatitude) * cos(toLatitude) * sin(Math.toRadians(to.longitude - from.longitude) / 2).pow(2)
        return 2 * EARTH_RADIUS_IN_METERS * asin(sqrt(haversine))
    }
}
