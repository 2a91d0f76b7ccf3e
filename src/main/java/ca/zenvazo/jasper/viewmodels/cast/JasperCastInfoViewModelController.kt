/*
 * Builds the view model for the cast info overlay and sends its dismissal to a navigation
 * delegate. The controller gives InfoOverlayViewModelImpl the cast session's content metadata, a
 * season trim flag taken from the configuration, a brand image provider and a reference to its own
 * close action. The overlay closes when the view model calls that action or when the device turns
 * to landscape. Both paths go through the optional navigation delegate, so nothing happens while
 * none is attached.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.info.impl.InfoOverlayViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map

import org.reactivestreams.Publisher

@JasperInternalAPI
class JasperCastInfoViewModelController(
    i18N: I18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider,
    platform: JasperPlatform
) : JasperBaseViewModelController<JasperCastInfoNavigationDelegate, JasperInfoOverlayViewModel>() {

    /**
     * Each configuration emission is mapped to a Boolean, so the overlay gets a new flag value
     * whenever the configuration publisher emits again.
     */
    private val seasonTrimEnabled: Publisher<Boolean> =
        configurationUseCase.configuration.map { it.isSeasonTrimEnabled() }

    /**
     * Returns the player configuration's isInvalidSeasonTrimEnabled result unchanged, despite the
     * shorter name used here.
     */
    private fun JasperConfigurationProvider.isSeasonTrimEnabled(): Boolean {
        return playerConfiguration.isInvalidSeasonTrimEnabled()
    }

    /**
     * Built once during construction. This relies on seasonTrimEnabled being declared above,
     * because Kotlin runs property initializers in declaration order, and moving this block
     * earlier would pass a null publisher.
     */
    override val viewModel: JasperInfoOverlayViewModel = InfoOverlayViewModelImpl(
        i18N,
        platform,
        castRemoteUseCase.contentMetadata,
        seasonTrimEnabled,
        ::closeOverlayAction,
        brandImageFlowProvider
    )

    fun closeOverlayAction() {
        navigationDelegate?.close()
    }

    /**
     * Only a change to landscape closes the overlay; a change to portrait leaves it open.
     */
    fun onOrientationChanged(isLandscape: Boolean) {
        if (isLandscape) {
            navigationDelegate?.close()
        }
    }
}
