package ca.zenvazo.jasper.viewmodels.player.control.component

import com.dralanor.trikot.viewmodels.ImageViewModel
import org.reactivestreams.Publisher

/**
 * The HDR badge of the controls: its image and visibility, and whether the mobile layout shows the
 * separator beside it.
 */
interface HdrBadgeViewModel : ImageViewModel {
    val isSeparatorVisibleMobile: Publisher<Boolean>
}
