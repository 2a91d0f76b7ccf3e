/*
 * Declares what an up-next overlay exposes to its view: close, play, sign-in and tvos
 * accept/reject buttons, three labels, a remaining-time progress, a card container and a thumbnail
 * image.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.viewmodels.player.upnext.progress.JasperProgressViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface UpNextOverlayViewModel : ViewModel {
    val closeButton: ButtonViewModel
    val tvosRejectButton: ButtonViewModel
    val playButton: ButtonViewModel
    /**
     * Typed as JasperUpNextTvosButton rather than ButtonViewModel, unlike the tvos reject button.
     */
    val tvosAcceptButton: JasperUpNextTvosButton
    val signInButton: ButtonViewModel
    val playingInLabel: LabelViewModel
    val contentTitleLabel: LabelViewModel
    val contentSubtitleLabel: LabelViewModel
    val remainingTimeProgress: JasperProgressViewModel
    val cardContainer: ViewModel
    val thumbnailImage: ImageViewModel
}
