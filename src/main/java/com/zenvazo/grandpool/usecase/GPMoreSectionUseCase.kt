package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPMoreSectionItemViewData
import kotlinx.coroutines.flow.Flow

/**
 * The entries of the more section.
 */
interface GPMoreSectionUseCase {
    fun getMenuItems(): Flow<List<GPMoreSectionItemViewData>>
}
