/*
 * Drives the splash screen by showing the main logo plus a sponsor image and label that both read
 * the sponsor part of the configuration flow. Navigation runs in the configuration-enforcer base
 * class, which calls the constructor lambda with whether configuration loaded. That lambda asks
 * the splash use case for the next route, then either dismisses or navigates. The sponsor
 * components bind to the shared configuration flow from their builder lambdas when they are
 * created.
 */
package com.zenvazo.grandpool.viewmodel.splashscreen

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPSplashScreenUseCase
import com.zenvazo.grandpool.viewmodel.configuration.GPConfigurationEnforcerViewModelImpl
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.logger.Logger

class GPSplashScreenViewModelImpl(
    i18N: I18N,
    logger: Logger,
    splashScreenUseCase: GPSplashScreenUseCase,
    configurationUseCase: GPConfigurationUseCase,
    rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) :
    GPConfigurationEnforcerViewModelImpl(
        i18N,
        logger,
        configurationUseCase,
        rootNavigationController,
        coroutineScope,
        { hasLoadedConfiguration ->
            val routeName = splashScreenUseCase.getNextRoute(if (hasLoadedConfiguration) splashDuration else Duration.ZERO)
            /**
             * Without loaded configuration, an external next route closes the flow instead of
             * opening it. A non-external route is still navigated to.
             */
            if (!hasLoadedConfiguration && routeName.isExternal) {
                rootNavigationController.dismissGP()
            } else {
                // Navigates with options naming the ROOT route, so the chosen screen is reached
                // relative to the root.
                rootNavigationController.navigateToScreen(
                    routeName,
                    VMDNavigationOptions(GPRootNavigationRouteName.ROOT, true)
                )
            }
        }
    ),
    GPSplashScreenViewModel,
    KoinComponent {
    private val useCase = splashScreenUseCase
    private val navigationController = rootNavigationController

    // Starts with null so the sponsor content stays hidden until a configuration arrives
    private val configuration = configurationUseCase.configuration.map { it.sponsorSplash }.onStart { emit(null) }

    override val splashImage: VMDImageViewModel =
        VMDComponents.Image.local(GPImageResource.MAIN_GP_LOGO, coroutineScope)
    override val sponsorImage: VMDImageViewModel =
        VMDComponents.Image.empty(coroutineScope) { bindSponsorImage() }
    override val sponsorLabel: VMDTextViewModel =
        VMDComponents.Text.withContent(
            i18N.get(GPKWordTranslation.SPONSOR_SPLASH_LABEL),
            coroutineScope
        ) { bindSponsorLabel() }

    private fun VMDImageViewModelImpl.bindSponsorImage() {
        // Yields a remote descriptor with a null URL until a configuration arrives, and whenever
        // the sponsor data is absent.
        bindImage(configuration.map { VMDImageDescriptor.Remote(it?.sponsorImageUrl) })
    }

    private fun VMDTextViewModelImpl.bindSponsorLabel() {
        // Hides the label while the sponsor value is null, which covers both the initial emitted
        // null and a configuration without sponsor data.
        bindHidden(configuration.map { it == null })
    }

    companion object {
        /**
         * Three seconds, passed to getNextRoute only when configuration loaded; otherwise
         * Duration.ZERO is passed.
         */
        private val splashDuration = 3.toDuration(DurationUnit.SECONDS)
    }
}
