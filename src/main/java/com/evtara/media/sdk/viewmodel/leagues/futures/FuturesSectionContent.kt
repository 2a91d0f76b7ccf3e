package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextLocalImageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.StateFlow

sealed interface FuturesSectionContent {
    val id: String
    val label: String
    val selectedPickerItem: StateFlow<Pair<String, String>>
    val pickerItems: List<Pair<String, String>>
    val pickerArrowIcon: PilotLocalImageContent

    /**
     * items are keyed by group name; a section that is not grouped has the one null key.
     */
    data class Data(
        override val id: String,
        override val label: String,
        override val selectedPickerItem: StateFlow<Pair<String, String>>,
        override val pickerItems: List<Pair<String, String>>,
        override val pickerArrowIcon: PilotLocalImageContent,
        val columns: List<String>,
        val items: Map<String?, FuturesItemContent>,
        val seeMoreButton: PilotButton<TextLocalImageContent>? = null,
        val isSeeMoreVisible: Boolean,
    ) : FuturesSectionContent

    data class Error(
        override val id: String,
        override val label: String,
        override val selectedPickerItem: StateFlow<Pair<String, String>>,
        override val pickerItems: List<Pair<String, String>>,
        override val pickerArrowIcon: PilotLocalImageContent,
        val errorContent: ErrorContent,
    ) : FuturesSectionContent
}
