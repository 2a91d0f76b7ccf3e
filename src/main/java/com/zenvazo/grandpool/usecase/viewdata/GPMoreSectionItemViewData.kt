package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.configuration.GPMoreSectionMenuItemConfiguration
import com.zenvazo.grandpool.resource.GPImageResource

/**
 * An entry of the more section: its text, its icon and the entry it stands for.
 */
data class GPMoreSectionItemViewData(
    val text: String,
    val icon: GPImageResource,
    val itemConfiguration: GPMoreSectionMenuItemConfiguration,
)
