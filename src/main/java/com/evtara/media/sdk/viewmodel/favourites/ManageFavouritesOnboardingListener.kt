/*
 * Toolbar listener for onboarding that adds a way to skip the onboarding flow.
 */
package com.evtara.media.sdk.viewmodel.favourites

import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageFavouritesOnboardingListener : ToolbarListener {
    fun skipOnboarding()
}
