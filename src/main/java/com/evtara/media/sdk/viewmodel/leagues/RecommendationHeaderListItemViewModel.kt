/*
 * A list item view model that exposes a title label for the recommendations header.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface RecommendationHeaderListItemViewModel : ListItemViewModel {
    val title: LabelViewModel
}
