package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.resource.GPImageResource

/**
 * One roster performer as a row shows it: a player, or a team in the same slots (logo as the
 * performer image, name and city as the name lines). The period and total texts are null when
 * there is nothing to show.
 */
data class PerformerViewData(
    val performerId: Int,
    val categoryId: Int,
    val identifier: String,
    val performerImageUrl: String?,
    val teamImageUrl: String?,
    val firstNameText: String,
    val lastNameText: String,
    val teamNameText: String?,
    val lastPeriodText: String?,
    val currentPeriodText: String?,
    val totalText: String?,
    val distinctionImageResource: GPImageResource?,
    val showInjuredStroke: Boolean,
    val showExchangeIcon: Boolean = false,
    val distinction: GPPerformer.Distinction
)

/**
 * The hot and cold performers of the pooler's roster, and the period number their columns show.
 */
data class PerformersViewData(
    val hotPerformers: List<PerformerViewData>,
    val coldPerformers: List<PerformerViewData>,
    val numberOfDays: Int
)
