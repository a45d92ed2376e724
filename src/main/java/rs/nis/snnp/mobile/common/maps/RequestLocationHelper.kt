/*
 * Asks the fused location provider for a single high-accuracy fix and hands its coordinates to the
 * caller as LatLngData through callbacks.
 */
package rs.nis.snnp.mobile.common.maps

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import rs.nis.snnp.common.data.LatLngData

class RequestLocationHelper(private val context: Context) {

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * successCallback receives only a non-null fix. completeCallback runs once, when the location
     * task finishes, with or without a fix.
     */
    fun getCurrentLocation(successCallback: (LatLngData) -> Unit, completeCallback: () -> Unit) {
        // The null second argument means no cancellation token is passed, so this request cannot
        // be cancelled from here.
        fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .addOnSuccessListener { location: Location? ->
                if (location == null) {
                    // A null location stops here without calling successCallback, so the caller
                    // learns of it only through completeCallback.
                    return@addOnSuccessListener
                }
                successCallback.invoke(LatLngData(location.latitude, location.longitude))
            }
            .addOnCompleteListener {
                completeCallback()
            }
    }
}
