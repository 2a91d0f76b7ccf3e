/*
 * Declares how the game status widget gets its data: an optional preview, a single fetch, a stream
 * of updates and a placeholder. The fetch and the stream take an NWGameStatusConfiguration, while
 * the preview takes only an image flag.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData
import kotlinx.coroutines.flow.Flow

interface NWGameStatusUseCase {

    companion object {
        const val NW_CONFIGURATION_KEY = "NW_CONFIGURATION_KEY"
    }

    suspend fun getPreview(fetchImages: Boolean): NWGameStatusViewData.Content?

    suspend fun fetchViewData(configuration: NWGameStatusConfiguration): NWGameStatusViewData

    suspend fun fetchViewDataFlow(configuration: NWGameStatusConfiguration): Flow<NWGameStatusViewData>

    fun getPlaceholder(): NWGameStatusViewData.Content
}
