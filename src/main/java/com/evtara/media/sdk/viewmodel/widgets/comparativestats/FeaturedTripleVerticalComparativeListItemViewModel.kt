package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * A featured row of up to three comparative stats shown side by side as vertical bars, under the
 * two teams' logos and names.
 */
interface FeaturedTripleVerticalComparativeListItemViewModel : ComparativeStatListItemViewModel {
    val topTeamLogo: ImageViewModel
    val bottomTeamLogo: ImageViewModel
    val topTeamName: LabelViewModel
    val bottomTeamName: LabelViewModel
    val comparativeStats: ListViewModel<RegularComparativeStatListItemViewModel>
}
