package com.evtara.media.articles.service

/**
 * Handles the location concerns.
 */
interface AcLocationService {
  /**
   * Get the foreground location permission state
   */
  fun isForegroundUserLocationPermissionGranted(): Boolean

  /**
   * Try to get the user's location at the time of calling.
   */
  fun getUserCurrentLocationValue(): AcLocation?

  /**
   * Try to get the user's location at the time of calling.
   */
  fun getUserCurrentLocation(onCompletion: (AcLocation?) -> Unit)
}
