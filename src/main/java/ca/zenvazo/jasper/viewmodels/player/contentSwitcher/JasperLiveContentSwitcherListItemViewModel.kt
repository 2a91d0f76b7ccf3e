package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A live item of the content switcher: the channel's logo and name and the schedule of the
 * program, besides what every item shows.
 */
interface JasperLiveContentSwitcherListItemViewModel : JasperContentSwitcherListItemViewModel {
    val channelLogoImage: ImageViewModel
    val channelLabel: LabelViewModel
    val scheduleLabel: LabelViewModel
}
