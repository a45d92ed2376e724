package rs.nis.snnp.mobile.testing

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * The device's side of location under Robolectric, where no Google Play services answer: the fused
 * client gives the location the host set.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @Volatile
        var deviceLocation: Location? = null

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                if (method.name == "getCurrentLocation") Tasks.forResult(deviceLocation)
                else throw UnsupportedOperationException(method.name)
            } as FusedLocationProviderClient
    }
}
