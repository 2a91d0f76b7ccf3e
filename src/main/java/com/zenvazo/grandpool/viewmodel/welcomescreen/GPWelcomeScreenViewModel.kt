/*
 * Declares what the welcome screen exposes to the view: a title, sign-in, rules and back buttons,
 * a list of promoted prizes, an image and an orientation-dependent background.
 */
package com.zenvazo.grandpool.viewmodel.welcomescreen

import com.zenvazo.grandpool.viewmodel.configuration.GPConfigurationEnforcerViewModel
import com.zenvazo.grandpool.viewmodeldeclarative.VMDDoubleImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPWelcomeScreenViewModel : GPConfigurationEnforcerViewModel {
    val title: VMDTextViewModel
    val signIn: VMDButtonViewModel<VMDTextContent>
    val rules: VMDButtonViewModel<VMDTextContent>
    /**
     * Unlike the sign-in and rules buttons, this button shows two images, a primary and a
     * secondary, instead of text.
     */
    val backToRDS: VMDButtonViewModel<VMDDoubleImageContent>
    /**
     * Each entry is a GPPromotedItemViewModel, so list items carry an identifier.
     */
    val prizeList: VMDListViewModel<GPPromotedItemViewModel>
    val image: VMDImageViewModel
    /**
     * A function rather than a property because the image depends on orientation, with true for
     * landscape.
     */
    fun background(isLandscape: Boolean): VMDImageViewModel
}
