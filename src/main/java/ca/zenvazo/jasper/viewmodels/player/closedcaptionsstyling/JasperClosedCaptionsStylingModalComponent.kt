/*
 * Creates the closed-captions styling modal's view model at construction and exposes it as
 * viewModel. It only forwards its settings use case, platform, i18n and three callbacks to
 * JasperClosedCaptionsStylingModalViewModelImpl by name, so closing the modal, applying a style
 * and setting the default position happen through whatever the caller passes in.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import com.dralanor.trikot.kword.I18N

class JasperClosedCaptionsStylingModalComponent(
    userSettingsUseCase: JasperUserSettingsUseCase,
    platform: JasperPlatform,
    closeClosedCaptionsStylingModal: ((() -> Unit)?) -> Unit,
    setClosedCaptionsStyle: (JasperClosedCaptionsStyle) -> Unit,
    setClosedCaptionsDefaultPosition: (String?) -> Unit,
    i18n: I18N,
) {
    val viewModel = JasperClosedCaptionsStylingModalViewModelImpl(
        userSettingsUseCase = userSettingsUseCase,
        i18n = i18n,
        platform = platform,
        closeClosedCaptionsStylingModal = closeClosedCaptionsStylingModal,
        setClosedCaptionsStyle = setClosedCaptionsStyle,
        setClosedCaptionsDefaultPosition = setClosedCaptionsDefaultPosition
    )
}
