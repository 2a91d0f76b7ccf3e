/*
 * Obtains a device location for a callback through the fused location provider. It first asks for
 * the last known fix and starts periodic updates only when that fix is null. In update mode the
 * LocationCallback is kept in a field so release() can unregister it, and starting updates
 * releases any earlier registration first, so one instance holds at most one listener. Both paths
 * record the latest result in currentLocation. Callers should call release() when done, because
 * updates requested every 2000 ms continue until removed.
 */
package ca.zenvazo.lib.vidi.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener

class GoogleLocationHelper(private val context: Context) {

    interface Callback {
        fun onLocation(location: Location?)
    }

    private var currentLocation: Location? = null

    private fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(callback: Callback) {
        release()

        // With neither GPS nor network enabled, the callback gets null at once and nothing is
        // registered.
        if (!isLocationEnabled()) {
            callback.onLocation(null)
            return
        }

        val request = LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setFastestInterval(FASTEST_INTERVAL)
                .setInterval(UPDATE_INTERVAL)

        // The listener is stored before the request is made so that release() can remove it even
        // while the request is still pending.
        SimpleLocationCallback(callback)
            .let { listener ->
                locationCallback = listener

                LocationServices.getFusedLocationProviderClient(context)
                    ?.requestLocationUpdates(request, listener, Looper.myLooper())
            }
    }

    private var locationCallback: LocationCallback? = null

    fun release() {
        locationCallback?.let {
            LocationServices.getFusedLocationProviderClient(context)?.removeLocationUpdates(it)
        }

        locationCallback = null
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation(callback: Callback) {
        LocationServices.getFusedLocationProviderClient(context)
            ?.lastLocation
            ?.addOnSuccessListener(object: OnSuccessListener<Location> {
                override fun onSuccess(location: Location?) {
                    // A null last location means no cached fix, so live updates are started and
                    // the callback fires later from SimpleLocationCallback instead of here.
                    if (location == null) {
                        startLocationUpdates(callback)
                    } else {
                        callback.onLocation(location)
                    }

                    currentLocation = location
                }
            })
            ?.addOnFailureListener { callback.onLocation(null) }
            ?.addOnCanceledListener { callback.onLocation(null) }
    }

    inner class SimpleLocationCallback(private val callback: Callback) : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Only the first location in the batch is used. An empty batch gives null, and then
            // the callback is not invoked.
            val location = (result?.locations?.getOrNull(0))

            if (location != null) {
                // This fires on every non-empty result, so the caller can be called repeatedly
                // until release() unregisters the listener.
                callback.onLocation(location)
            }

            currentLocation = location
        }
    }

    companion object {

        /**
         * Both the normal and the fastest interval are 2000 ms, so updates are requested no more
         * often than every two seconds.
         */
        const val UPDATE_INTERVAL: Long = 2000
        const val FASTEST_INTERVAL: Long = 2000
    }
}
