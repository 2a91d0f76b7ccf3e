/*
 * Turns the device location into an encrypted string for a caller, after checking that Play
 * services are present and fine location permission is granted. fetchLocation runs those checks,
 * GoogleLocationHelper supplies a location, and LocationEncryptionUtil encrypts it. Only the Play
 * services check reports a reason; every other failure passes null.
 */
package ca.zenvazo.lib.vidi.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.content.ContextCompat

import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.util.LocationEncryptionUtil

class VidiLocationInspector(
    val activity: Activity
) {

    interface Callback {
        fun onFailure(reason: String?)
        fun onSuccess(encryptedLocation: String)
    }

    private var locationInfo: GoogleLocationHelper

    init {
        locationInfo = GoogleLocationHelper(activity.applicationContext)
    }

    private fun checkPermission(callback: Callback) {
        // Any exception thrown while checking permission or requesting the location is reported as
        // a failure with no reason.
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                postEncryptedLocation(callback)
            } else {
                callback.onFailure(null)
            }
        } catch (e: Exception) {
            callback.onFailure(null)
        }
    }

    fun fetchLocation(callback: Callback) {
        val context = activity.applicationContext

        if(!PlayerUtil.isPlayServicesConnected(context)){
            callback.onFailure("Play services missing")
            return
        }
        checkPermission(callback)
    }

    private fun postEncryptedLocation(callback: Callback) {
        locationInfo.getCurrentLocation(object : GoogleLocationHelper.Callback {
            override fun onLocation(location: Location?) {
                val encryptedLocation = LocationEncryptionUtil().getEncryptedLocation(location)
                // Only a non-null, non-empty string counts as success. Because the helper may
                // deliver several locations, onSuccess can fire more than once.
                if (encryptedLocation?.isNotEmpty() == true){
                    callback.onSuccess(encryptedLocation)
                } else {
                    callback.onFailure(null)
                }
            }
        })
    }

    /**
     * Stops any location updates the helper started. Call this when the inspector is no longer
     * needed.
     */
    fun release() {
        locationInfo.release()
    }
}
