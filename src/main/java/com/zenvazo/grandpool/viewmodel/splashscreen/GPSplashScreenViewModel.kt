/*
 * Defines the splash screen's view model contract, which extends configuration enforcement with a
 * splash image, a sponsor label and a sponsor image for the view to bind.
 */
package com.zenvazo.grandpool.viewmodel.splashscreen

import com.zenvazo.grandpool.viewmodel.configuration.GPConfigurationEnforcerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPSplashScreenViewModel : GPConfigurationEnforcerViewModel {
    val splashImage: VMDImageViewModel
    val sponsorLabel: VMDTextViewModel
    val sponsorImage: VMDImageViewModel
}
