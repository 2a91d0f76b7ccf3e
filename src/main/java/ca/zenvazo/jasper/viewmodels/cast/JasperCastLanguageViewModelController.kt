/*
 * Builds the language overlay view model for a cast session and sends its close request to a
 * navigation delegate. The audio and text track publishers come straight from the cast remote use
 * case. A cast-specific dependencies provider wraps the same use case together with the cast
 * configuration. The view model gets two callbacks: the first closes through the optional delegate
 * and the second does nothing.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.impl.CastLanguageOverlayViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.language.impl.LanguageOverlayViewModelImpl

import com.dralanor.trikot.kword.I18N

@JasperInternalAPI
class JasperCastLanguageViewModelController(
    i18N: I18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase
) :
    JasperBaseViewModelController<JasperCastLanguageNavigationDelegate, JasperLanguageOverlayViewModel>() {

    private val audioTracks = castRemoteUseCase.audioTracks
    private val textTracks = castRemoteUseCase.textTracks

    /**
     * The callbacks are positional. closeAction fills the first callback slot and noOpAction the
     * second, so whatever the view model reports through the second slot has no effect in a cast
     * session.
     */
    override val viewModel: JasperLanguageOverlayViewModel = LanguageOverlayViewModelImpl(
        i18N,
        CastLanguageOverlayViewModelDependenciesProviderImpl(
            castRemoteUseCase,
            configurationUseCase
        ),
        audioTracks,
        textTracks,
        ::closeAction,
        ::noOpAction
    )

    internal fun closeAction() {
        navigationDelegate?.close()
    }

    /**
     * The body is empty, so calls through the second callback are accepted and ignored.
     */
    private fun noOpAction() {
    }
}
