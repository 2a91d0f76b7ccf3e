/*
 * Builds a preview overlay view model from the player state, thumbnail URL, brand images and play
 * callback, and drives its visibility from a separate publisher supplied by the caller.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.preview.impl.JasperPreviewViewModelImpl
import com.dralanor.trikot.kword.I18N
import org.reactivestreams.Publisher

class JasperPreviewOverlayComponent(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    previewOverlayHidden: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: () -> Unit
) {
    val viewModel = JasperPreviewViewModelImpl(
        i18n,
        playerState,
        thumbnailUrl,
        brandImageFlowProvider,
        playButtonAction
    ).apply {
        // Assigned after construction, so visibility comes only from previewOverlayHidden and not
        // from anything the view model set itself.
        hidden = previewOverlayHidden
    }
}
