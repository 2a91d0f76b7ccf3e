package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.viewmodel.player.ar.ImmersiveARFeatureListener
import com.evtara.media.sdk.viewmodel.player.videoplayer.MultiplexFeatureListener
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Handles player actions on league event details.
 *
 * @see ImmersiveARFeatureListener
 * @see MultiplexFeatureListener
 */
@Instrumented
interface LeagueEventDetailsListener : ImmersiveARFeatureListener, MultiplexFeatureListener {
    /**
     * Adds highlights navigation to the AR and multiplex callbacks this interface inherits.
     */
    fun navigateToHighlightsPage()

    /**
     * The immersive game header's start button: asks for the location permission, then opens the immersive player on
     * its serialized navigation data, or opens the immersive eligibility dialog on its serialized navigation data.
     */
    fun requestLocationPermission()

    fun launchImmersiveVideo(serializedData: String)

    fun navigateToImmersiveFeatureEligibility(serializedData: String)
}
