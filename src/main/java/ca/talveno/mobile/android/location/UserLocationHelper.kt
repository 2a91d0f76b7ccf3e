/*
 * Reads the device's last cached location once and delivers it to a callback or, through the
 * suspend overload, as a coroutine result. Before asking the fused provider, the callback path
 * checks that device location is switched on and that a location permission is held. If either
 * check fails, no fix is cached, or the task fails or is cancelled, it reports NotAvailable. A
 * found location is also handed to Braze and to the ad targeting parameters before its latitude
 * and longitude are returned.
 */
package ca.talveno.mobile.android.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.braze.Braze
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserLocationHelper : LocationCallback() {
    companion object {
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Suspends until the callback overload delivers its result, then returns that
     * UserLocationRequestResult to the caller.
     */
    suspend fun getUserCurrentLocation(activity: Activity) = suspendCoroutine { continuation ->
        getUserCurrentLocation(activity) {
            continuation.resume(it)
        }
    }

    @SuppressLint("MissingPermission")
    fun getUserCurrentLocation(
        activity: Activity,
        onSuccess: (UserLocationRequestResult) -> Unit
    ) {
        val isGpsEnabled: Boolean
        // From API 28 the LocationManager flag is read directly; older versions read the secure
        // LOCATION_MODE setting, defaulting to off when unset, and treat any other mode as
        // enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager =
                activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            isGpsEnabled = locationManager.isLocationEnabled
        } else {
            val mode: Int = Settings.Secure.getInt(
                activity.contentResolver,
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF
            )
            isGpsEnabled = (mode != Settings.Secure.LOCATION_MODE_OFF)
        }

        // Either fine or coarse permission is enough here, because the permission check uses any
        // over both entries.
        if (isForegroundUserLocationPermissionGranted(activity) && isGpsEnabled) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
            // lastLocation returns a cached fix without requesting updates, and may be null when
            // none is cached. A failed or cancelled task is reported as NotAvailable.
            fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                if (location == null) {
                    onSuccess(UserLocationRequestResult.NotAvailable)
                } else {
                    Braze.getInstance(activity).currentUser?.setLastKnownLocation(
                        location.latitude,
                        location.longitude,
                        location.altitude,
                        location.accuracy.toDouble()
                    )
                    // Stores the full Location object for ad targeting, so later ad requests can
                    // use it after this call returns.
                    BMAdConfigurator.targetingParameters.knownLastLocation = location

                    onSuccess(
                        UserLocationRequestResult.Value(
                            location.latitude,
                            location.longitude
                        )
                    )
                }
            }?.addOnFailureListener {
                onSuccess(UserLocationRequestResult.NotAvailable)
            }?.addOnCanceledListener {
                onSuccess(UserLocationRequestResult.NotAvailable)
            }
        } else {
            onSuccess(UserLocationRequestResult.NotAvailable)
        }
    }

    /**
     * True when at least one of the two location permissions is granted, so coarse alone passes.
     */
    fun isForegroundUserLocationPermissionGranted(context: Context) =
        LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Removes this callback from the client created by the last successful check; when no client
     * was created, the safe call makes this do nothing.
     */
    fun onDestroy() {
        fusedLocationProviderClient?.removeLocationUpdates(this)
    }
}
