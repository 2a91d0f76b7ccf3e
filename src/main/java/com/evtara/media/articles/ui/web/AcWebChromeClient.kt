/*
 * Answers a web page's geolocation request. If fine or coarse location is not yet granted, it
 * launches a coroutine that asks the host through a RequestPermissionInterface and passes the
 * result to the WebView callback. If both are held, the page is allowed at once. The companion's
 * check lists the permissions still missing, and the callback is always invoked with retain set to
 * false.
 */
package com.evtara.media.articles.ui.web

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.webkit.GeolocationPermissions
import androidx.core.content.ContextCompat
import com.google.accompanist.web.AccompanistWebChromeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Chrome client that asks for the location permissions, when missing, before answering a page's
 * geolocation request.
 */
class AcWebChromeClient(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val requestPermissionInterface: RequestPermissionInterface
) : AccompanistWebChromeClient() {

    private val permissionsList = listOf(
        ACCESS_FINE_LOCATION,
        ACCESS_COARSE_LOCATION
    )

    override fun onGeolocationPermissionsHidePrompt() {
        Log.d("AcWebChromeClient", "Geo Location permission cancelled!")
        super.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        Log.d("AcWebChromeClient", "inside onGeoLocationPermissionShowPrompt")
        requestLocationPermission(origin, callback)
    }
    private fun requestLocationPermission(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        val notGrantedPermissionsList =
            checkMultiplePermissions(context, permissionsList)
        // Either missing permission starts the request; this branch still runs if the user granted
        // only one of the two.
        if (notGrantedPermissionsList.isNotEmpty()) {
            coroutineScope.launch {
                val granted =
                    requestPermissionInterface.onRequestLocationPermission()
                // The answer arrives after the suspending request returns, inside the launched
                // coroutine. Retain false means WebView does not remember this decision for the
                // origin.
                callback.invoke(origin, granted, false)
            }
        } else {
            callback.invoke(origin, true, false)
        }
    }

    companion object {
        /**
         * Returns, in input order, each permission the context does not hold. The list is empty
         * when all are granted or when the input is empty.
         */
        fun checkMultiplePermissions(
            context: Context,
            permissionsList: List<String>
        ): List<String> {
            val notGrantedPermissionsList = ArrayList<String>()
            for (permission in permissionsList) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    notGrantedPermissionsList.add(permission)
                }
            }
            return notGrantedPermissionsList
        }
    }
}
