package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPViewData

/**
 * An injured player of the pool: his headshot and team, and what the injury report says.
 */
data class GPInjuryViewData(
    val performerId: Int,
    val imageUrl: String?,
    val additionalImageUrl: String?,
    val date: String,
    val name: String,
    val description: String,
    val status: String,
) : GPViewData
