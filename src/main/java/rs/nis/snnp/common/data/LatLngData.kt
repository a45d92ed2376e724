/*
 * Holds one mutable map position as latitude and longitude.
 */
package rs.nis.snnp.common.data

data class LatLngData(var latitude: Double, var longitude: Double)
