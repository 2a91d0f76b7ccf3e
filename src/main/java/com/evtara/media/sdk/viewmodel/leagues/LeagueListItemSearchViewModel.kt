package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * The search row of the league list: the text field, its clear button and the magnifying glass.
 */
interface LeagueListItemSearchViewModel : ListItemViewModel {
    val inputText: InputTextViewModel
    val clearButton: ButtonViewModel
    val decorator: ImageViewModel

    fun setFocus(isActive: Boolean)
}
