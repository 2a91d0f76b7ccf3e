package com.zenvazo.grandpool.usecase.viewdata

import kotlinx.coroutines.flow.Flow

/**
 * A performer that can be drafted in its category; poolerDraft tells whether the draft picks it.
 */
data class GPDraftPerformerViewData(
    val id: Int,
    val poolCategoryId: Int,
    val imageUrl: String?,
    val performerTeamUrl: String?,
    val firstName: String,
    val lastName: String,
    val position: String?,
    val popularity: String,
    val injured: Boolean,
    val poolerDraft: Flow<Boolean>,
    val expertPick: Boolean,
)
