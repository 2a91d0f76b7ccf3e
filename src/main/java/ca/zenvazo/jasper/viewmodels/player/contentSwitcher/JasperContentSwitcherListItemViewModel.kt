/*
 * Declares one row of the content switcher list, with its thumbnail, name, description, duration,
 * selection marker, lock icon, upsell label and now-playing label. Locked state and a TV
 * accessibility hint are streams that a view subscribes to.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperContentSwitcherListItemViewModel: ListItemViewModel {
    val thumbnail: ImageViewModel
    val contentName: LabelViewModel
    val contentDescription: LabelViewModel
    val duration: LabelViewModel
    val selectedIndicator: ViewModel
    val authenticationIcon: ImageViewModel
    val upsellLabel: LabelViewModel
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val nowPlayingLabel: LabelViewModel

    /**
     * The implementation in this document returns a constant stream built from the content's lock
     * flag.
     */
    fun isLocked(): Publisher<Boolean>
}
