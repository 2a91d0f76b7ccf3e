/*
 * Callback through which the AR player launch is requested.
 */
package com.evtara.media.sdk.viewmodel.player.ar

interface ImmersiveARFeatureListener {
    fun launchARPlayer(navigationData: ARPlayerNavigationData)
}
