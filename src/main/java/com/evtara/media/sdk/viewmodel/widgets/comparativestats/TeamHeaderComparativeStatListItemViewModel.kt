package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.ImageViewModel

/**
 * The row above the regular stats that shows whose values stand on each side: the two team logos.
 */
interface TeamHeaderComparativeStatListItemViewModel : ComparativeStatListItemViewModel {
    val leftTeamLogo: ImageViewModel
    val rightTeamLogo: ImageViewModel
}
