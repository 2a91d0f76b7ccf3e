package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel

/**
 * A team's tab: a button in a list that shows the team's logo.
 */
interface TeamButtonListItemViewModel : ButtonListItemViewModel {
    val image: ImageViewModel
}
