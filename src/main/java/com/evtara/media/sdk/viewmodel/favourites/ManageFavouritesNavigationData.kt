/*
 * Serializable navigation argument that tells the favourites screen whether it opens in onboarding
 * mode.
 */
package com.evtara.media.sdk.viewmodel.favourites

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ManageFavouritesNavigationData(val onboardingMode: Boolean)
