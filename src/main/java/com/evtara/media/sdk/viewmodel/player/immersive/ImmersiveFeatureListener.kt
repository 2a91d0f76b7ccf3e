/*
 * Callbacks for requesting location permission, launching immersive screens from serialized
 * strings, and opening app or notification settings.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

interface ImmersiveFeatureListener {

    fun requestLocationPermission()
    fun launchImmersiveVideo(serializedData: String)
    fun launchTimesliceVideo(serializedData: String)
    fun navigateToImmersiveFeatureEligibility(serializedData: String)

    fun goToAppSettings()
    fun goToSystemNotificationsSettings()
}
