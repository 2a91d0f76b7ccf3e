/*
 * Builds the preview overlay view model once, at construction, by passing nearly all of this
 * class's constructor arguments on to PreviewOverlayViewModelImpl. The one input not forwarded
 * through that constructor is previewOverlayHidden, which is attached afterwards as the view
 * model's hidden stream. The player configuration and dependency provider default to null and are
 * forwarded unchanged.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.player.provider.PreviewPlayerDependencyProvider
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel

import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
@OptIn(JasperInternalAPI::class)
internal class PreviewOverlayComponentImpl(
    playerConfiguration: JasperBrandPlayerConfiguration? = null,
    i18n: I18N,
    previewOverlayHidden: Publisher<Boolean>,
    playButtonAction: () -> Unit,
    previewContentMetadata: Publisher<PreviewContentMetadata>,
    dependencyProvider: PreviewPlayerDependencyProvider? = null,
    isFullscreen: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    timerFactory: TimerFactory
) : JasperPreviewOverlayComponent {

    /**
     * Arguments are positional and ordered differently from this class's own parameters, since
     * brandImageFlowProvider comes third here. Reordering either signature must be matched in this
     * call.
     */
    override val viewModel: JasperPreviewOverlayViewModel =
        PreviewOverlayViewModelImpl(
            playerConfiguration,
            i18n,
            brandImageFlowProvider,
            playButtonAction,
            previewContentMetadata,
            dependencyProvider,
            isFullscreen,
            controlsShouldBeAccessible,
            timerFactory
        ).also {
            // Runs inside also, before viewModel is assigned, so any reader of viewModel already
            // sees visibility tied to previewOverlayHidden.
            it.hidden = previewOverlayHidden
        }
}
