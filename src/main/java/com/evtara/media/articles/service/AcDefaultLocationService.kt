/*
 * Location service that checks permissions against the app context but never supplies a location:
 * both location getters return null, and no permissions are requested unless the prompt flag is
 * set.
 */
package com.evtara.media.articles.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Handles the location concerns.
 */
internal class AcDefaultLocationService(
  private val locationPermissionPromptEnabled: Boolean = false,
) : AcAndroidLocationService {
  companion object {
    private val locationPermissions = arrayOf(
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION,
    )
  }

  /**
   * Must be assigned before isForegroundUserLocationPermissionGranted runs, because that method
   * reads it.
   */
  lateinit var appContext: Context

  override fun permissionsToRequest(): Array<String> =
    if (locationPermissionPromptEnabled) locationPermissions
    else arrayOf()

  override fun isForegroundUserLocationPermissionGranted(): Boolean {
    // Returns true if either the fine or the coarse permission is held, so coarse alone is enough.
    return locationPermissions.any { permission ->
      ContextCompat.checkSelfPermission(
        appContext,
        permission,
      ) == PackageManager.PERMISSION_GRANTED
    }
  }

  override fun getUserCurrentLocationValue(): AcLocation? = null

  override fun getUserCurrentLocation(
    onCompletion: (AcLocation?) -> Unit,
  ) = onCompletion(null)
}
