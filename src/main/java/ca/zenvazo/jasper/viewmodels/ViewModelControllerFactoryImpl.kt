/*
 * Implements the controller factory by pulling every dependency from one bootstrap object. Each
 * call builds a fresh controller, so repeated calls give separate instances that share the
 * bootstrap's services. The mini media controls and remote creators also publish the new
 * controller's view model to the back-door listener whenever one is set.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.automation.JasperBackDoor
import ca.zenvazo.jasper.player.JasperCastProperties
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModelController
import ca.zenvazo.jasper.viewmodels.cast.impl.CastContentSwitcherViewModelControllerImpl
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModelController

/**
 * Bootstrap properties are read inside each create call, so a controller gets the values present
 * at creation time, not at factory construction.
 */
class ViewModelControllerFactoryImpl(private val bootstrap: JasperBootstrap) : JasperViewModelControllerFactory {

    override fun createCastContentSwitcher(): JasperCastContentSwitcherViewModelController {
        // Arguments are positional, so their order must match the constructor's parameter list.
        return CastContentSwitcherViewModelControllerImpl(
            bootstrap.i18n,
            bootstrap.uiLanguage,
            bootstrap.castRemoteUseCase,
            bootstrap.castSeriesUseCase,
            bootstrap.authenticationUseCase,
            bootstrap.authTokenHandler,
            bootstrap.castRequestUseCase,
            bootstrap.castConfigurationUseCase,
            bootstrap.brandImageFlowResourceProvider,
            bootstrap.platformInformation.platform,
        )
    }

    override fun createCastInfoPanel(): JasperCastInfoViewModelController {
        return JasperCastInfoViewModelController(
            bootstrap.i18n,
            bootstrap.castRemoteUseCase,
            bootstrap.castConfigurationUseCase,
            bootstrap.brandImageFlowResourceProvider,
            bootstrap.platformInformation.platform,
        )
    }

    override fun createCastLanguagePanel(): JasperCastLanguageViewModelController {
        return JasperCastLanguageViewModelController(
            bootstrap.i18n,
            bootstrap.castRemoteUseCase,
            bootstrap.castConfigurationUseCase,
        )
    }

    override fun createCastMiniMediaControls(): JasperCastMiniMediaControlsViewModelController {
        return JasperCastMiniMediaControlsViewModelController(
            bootstrap.i18n,
            bootstrap.castRemoteUseCase,
            bootstrap.castConfigurationUseCase,
            bootstrap.brandImageFlowResourceProvider,
        ).also {
            // If the listener or its mini remote holder is null, the safe calls skip the
            // assignment and the controller is still returned. A later call overwrites the
            // previously published view model.
            JasperBackDoor.castViewModelListener?.miniRemoteViewModel?.value = it.viewModel
        }
    }

    override fun createCastOverlay(castProperties: JasperCastProperties): JasperCastOverlayViewModelController {
        // castProperties is the only dependency not taken from bootstrap. Both the overlay and the
        // remote receive the whole platformInformation, while other creators receive only its
        // platform.
        return JasperCastOverlayViewModelController(
            bootstrap.i18n,
            bootstrap.castRemoteUseCase,
            bootstrap.platformInformation,
            castProperties,
        )
    }

    override fun createCastRemote(): JasperCastRemoteViewModelController {
        return JasperCastRemoteViewModelController(
            bootstrap.i18n,
            bootstrap.castRemoteUseCase,
            bootstrap.castConfigurationUseCase,
            bootstrap.brandImageFlowResourceProvider,
            bootstrap.platformInformation,
        ).also {
            // As with the mini controls, publishing is skipped when no listener is set, and each
            // new remote replaces the view model seen through the listener.
            JasperBackDoor.castViewModelListener?.remoteViewModel?.value = it.viewModel
        }
    }
}
