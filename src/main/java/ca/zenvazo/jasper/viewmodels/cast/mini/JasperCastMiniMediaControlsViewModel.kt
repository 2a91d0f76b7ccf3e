/*
 * Contract for the mini cast controller: it exposes the view models a view binds to, plus
 * publishers for ad markers and the loading shimmer.
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer
import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastMiniMediaControlsViewModel : ViewModel {
    /**
     * This is the tappable area that opens the expanded controller.
     */
    val container: ViewModel
    val contentTitleLabel: LabelViewModel
    val contentSubtitleLabel: LabelViewModel
    val contentImage: ImageViewModel
    val contentImageBackground: ImageViewModel
    val playPauseButton: ButtonViewModel
    val progressBarViewModel: JasperProgressBarViewModel
    val bannerContainer: JasperCastBannerContainer
    /**
     * These are mid-roll ad positions in milliseconds along the progress bar.
     */
    val adMarkers: Publisher<List<JasperSeekBarMarker>>
    val shouldShowShimmer: Publisher<Boolean>
}
