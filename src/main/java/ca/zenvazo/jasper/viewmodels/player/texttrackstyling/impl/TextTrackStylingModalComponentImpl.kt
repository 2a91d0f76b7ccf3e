/*
 * Creates the styling modal's view model once, at construction. It passes along the i18n,
 * platform, user settings use case and the three callbacks for closing the modal, applying a
 * caption style and setting the default position.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperTextTrackStylingModalComponent
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TextTrackStylingModalComponentImpl(
    userSettingsUseCase: JasperUserSettingsUseCase,
    platform: JasperPlatform,
    closeTextTrackStylingModal: ((() -> Unit)?) -> Unit,
    setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
    setTextTrackDefaultPosition: (String?) -> Unit,
    i18n: I18N
) : JasperTextTrackStylingModalComponent {
    /**
     * The property's type is the implementation class, narrower than the interface's, so code
     * holding this component can reach members of the implementation.
     */
    override val viewModel: TextTrackStylingModalViewModelImpl = TextTrackStylingModalViewModelImpl(
        i18n = i18n,
        platform = platform,
        userSettingsUseCase = userSettingsUseCase,
        closeTextTrackStylingModal = closeTextTrackStylingModal,
        setTextTrackStyle = setTextTrackStyle,
        setTextTrackDefaultPosition = setTextTrackDefaultPosition
    )
}
