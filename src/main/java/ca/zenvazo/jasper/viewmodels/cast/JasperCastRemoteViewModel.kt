/*
 * Describes what the cast remote screen binds to beyond the base cast view model: a banner
 * container, content images, mute and close buttons, and a shimmer flag published over time.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastRemoteViewModel : JasperBaseCastViewModel {
    val bannerContainer: JasperCastBannerContainer

    val contentImage: ImageViewModel
    val contentImageBackground: ImageViewModel
    val muteButton: ButtonViewModel
    val closeButton: ButtonViewModel
    val shouldShowShimmer: Publisher<Boolean>
}
