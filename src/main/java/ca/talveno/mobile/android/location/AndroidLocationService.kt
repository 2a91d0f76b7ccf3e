/*
 * Supplies device location from the Google Play fused location provider. Building an instance
 * starts periodic updates on the main looper, and each fix is written to a state flow that holds
 * the latest position. The flow is cleared when the provider reports that location is unavailable,
 * or when it delivers a result with no location. Callers can read the cached value synchronously,
 * or ask for a one-shot last-known location through a callback or a suspend function. Whenever a
 * fix is received, it is also sent to the current Braze user and to the ad targeting parameters.
 */
package ca.talveno.mobile.android.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings

import androidx.core.content.ContextCompat

import co.touchlab.kermit.Logger

import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.articles.service.AcLocation
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.utils.extensions.withClass
import com.braze.Braze
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("MissingPermission")
class AndroidLocationService(private val context: Context) : IAndroidLocationService {

    private val logger = Logger.withClass(AndroidLocationService::class)
    private val locationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Holds null until the first fix arrives. It goes back to null whenever availability is lost
     * or a result arrives without a location.
     */
    private val locationFlow = MutableStateFlow<AcLocation?>(null)

    /**
     * Reads only the cached flow value and starts no request. It returns NotAvailable when
     * permission is missing or no fix is cached.
     */
    fun getUserLocationResultValue(): UserLocationRequestResult {
        return getUserCurrentLocationValue()?.let {
            UserLocationRequestResult.Value(it.latitude, it.longitude)
        } ?: UserLocationRequestResult.NotAvailable
    }

    /**
     * Adapts the callback API to a coroutine. Only one of the success, cancel or failure listeners
     * fires for the task, so the continuation is resumed once.
     */
    suspend fun getUserCurrentLocationResult(): UserLocationRequestResult = suspendCoroutine { continuation ->
        getUserCurrentLocationResult { continuation.resume(it) }
    }

    fun getUserCurrentLocationResult(onCompletion: (UserLocationRequestResult) -> Unit) {
        return getUserCurrentLocation { onCompletion(it.toLocationResult()) }
    }

    /**
     * Both the permission and the device location setting must be on. On every successful check,
     * the periodic updates are registered again before the last-known location is read. A null
     * lastLocation, a cancelled task or a failed task all complete with null.
     */
    override fun getUserCurrentLocation(onCompletion: (AcLocation?) -> Unit) {
        if (!isForegroundUserLocationPermissionGranted() || !isLocationServiceEnabled()) {
            onCompletion(null)
            return
        }
        requestLocationUpdates()
        locationClient.lastLocation
            .addOnSuccessListener { location: Location? -> onLocationRetrieved(location, onCompletion) }
            .addOnCanceledListener { onLocationCanceled(onCompletion) }
            .addOnFailureListener { onLocationFailed(it, onCompletion) }
    }

    /**
     * Unlike getUserCurrentLocation, this does not check whether device location is enabled.
     */
    override fun getUserCurrentLocationValue(): AcLocation? {
        if (!isForegroundUserLocationPermissionGranted()) {
            return null
        }
        return locationFlow.value
    }

    override fun isForegroundUserLocationPermissionGranted(): Boolean {
        // Uses any, so holding coarse permission alone counts as granted even when fine permission
        // is denied.
        return locationPermissions.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun permissionsToRequest(): Array<String> {
        return locationPermissions
    }

    /**
     * From API 28, the LocationManager flag is used. Older versions read the secure LOCATION_MODE
     * setting, and a missing value is treated as off.
     */
    private fun isLocationServiceEnabled(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val lm: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        lm.isLocationEnabled
    } else {
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * Called from init and from each getUserCurrentLocation call. Removing the callback before
     * requesting again keeps a single registration instead of stacking duplicates.
     */
    fun requestLocationUpdates() {
        if (!isForegroundUserLocationPermissionGranted()) {
            return
        }

        logger.d { "Request location updates every ${locationRequestInterval}ms" }
        locationClient.removeLocationUpdates(locationCallback)
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /**
     * A new request is built on each read. It sets only the interval, 60000 ms (one minute), and
     * leaves every other option at the builder default.
     */
    private val locationRequest
        get() = LocationRequest.Builder(locationRequestInterval).build()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
            logger.d { "Location availability updated: ${locationAvailability.isLocationAvailable}" }
            // An availability report of true leaves the cached value in place; only false clears
            // it.
            if (!locationAvailability.isLocationAvailable) {
                locationFlow.value = null
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            logger.d { "Location result updated: ${locationResult.lastLocation}" }
            val newLocation = locationResult.lastLocation
            // When lastLocation is null, the flow is set to null. Otherwise the fix is shared with
            // the analytics and ad targeting through cacheLastLocation, then stored.
            locationFlow.value = newLocation?.let {
                cacheLastLocation(it)
                AcLocation(newLocation.latitude, newLocation.longitude)
            }
        }
    }

    // Runs after the callback above has been created
    init {
        requestLocationUpdates()
    }

    private fun cacheLastLocation(location: Location) {
        // If Braze has no current user, the Braze update is skipped, but the ad targeting value is
        // still set. The float accuracy is widened to Double for the Braze call.
        val braze = Braze.getInstance(context)
        braze.currentUser?.setLastKnownLocation(
            location.latitude,
            location.longitude,
            location.altitude,
            location.accuracy.toDouble()
        )
        BMAdConfigurator.targetingParameters.knownLastLocation = location
    }

    private fun onLocationRetrieved(location: Location?, onCompletion: (AcLocation?) -> Unit) {
        logger.d { "Location successfully retrieved: $location" }
        if (location == null) {
            onCompletion(null)
        } else {
            cacheLastLocation(location)
            onCompletion(AcLocation(location.latitude, location.longitude))
        }
    }

    private fun onLocationFailed(exception: Exception, onCompletion: (AcLocation?) -> Unit) {
        logger.e(exception) { "Failed to get last location" }
        onCompletion(null)
    }

    private fun onLocationCanceled(onCompletion: (AcLocation?) -> Unit) {
        logger.d { "Location canceled" }
        onCompletion(null)
    }

    /**
     * Same mapping as getUserLocationResultValue: null becomes NotAvailable.
     */
    private fun AcLocation?.toLocationResult(): UserLocationRequestResult {
        return this?.let {
            UserLocationRequestResult.Value(it.latitude, it.longitude)
        } ?: UserLocationRequestResult.NotAvailable
    }

    companion object {
        /**
         * Serves both as the set checked at runtime and as the array handed out for permission
         * requests.
         */
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        private const val locationRequestInterval: Long = 60000
    }
}
