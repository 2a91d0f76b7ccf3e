package com.evtara.media.feed.android.ui.internal.component

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.GeolocationPermissions

import androidx.core.content.ContextCompat

import com.evtara.media.articles.ui.web.RequestPermissionInterface
import com.google.accompanist.web.AccompanistWebChromeClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A WebChromeClient that handles
 * Geolocation permissions
 */
@Instrumented
class FeedWebChromeClient(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val requestPermissionInterface: RequestPermissionInterface,
) : AccompanistWebChromeClient() {

    /**
     * Both permissions are checked, and if either one is denied the runtime request runs.
     */
    private val locationPermissions =
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    companion object {
        /**
         * Checks if any of the given permissions are missing from the system
         */
        fun checkMultiplePermissions(context: Context, permissionsList: List<String>): List<String> {
            // Returns the denied subset in input order. An empty result means every permission is
            // granted.
            val permissionDenied = mutableListOf<String>()
            for (permission in permissionsList) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    permissionDenied.add(permission)
            }
            return permissionDenied
        }
    }

    /**
     * Handles when a website requests access to the user's location.
     * Checks if required location permissions are granted.
     * If not, uses [requestPermissionInterface] to request them asynchronously.
     * Always allows access to location if permission exists.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        LogInstrumentation.d("AcWebChromeClient", "inside onGeoLocationPermissionShowPrompt")
        // check if the permissions are present, if yes grant access
        // if not, prompt the user
        if (checkMultiplePermissions(context, locationPermissions).isNotEmpty()) {
            // The page gets no answer until the request returns. The callback runs inside this
            // scope, so if the scope is cancelled first, the page is never answered.
            coroutineScope.launch {
                val result = requestPermissionInterface.onRequestLocationPermission()
                // The false retain flag stops the WebView from remembering this decision, so the
                // next request from this origin asks again.
                callback.invoke(origin, result, false)
            }
        } else {
            callback.invoke(origin, true, false)
        }
    }

    /**
     * Called when a previously shown location permission prompt should be hidden.
     */
    override fun onGeolocationPermissionsHidePrompt() {
        LogInstrumentation.d("AcWebChromeClient", "Geo Location permission cancelled!")
        super.onGeolocationPermissionsHidePrompt()
    }
}
