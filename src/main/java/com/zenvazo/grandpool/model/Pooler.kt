package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.usecase.viewdata.GPSearchPoolerViewData
import kotlinx.serialization.Serializable

/**
 * The arguments are positional, so their order must match the view data constructor.
 */
fun Pooler.toSearchPoolerViewData(): GPSearchPoolerViewData {
    return GPSearchPoolerViewData(
        this.id,
        this.getInitials(),
        this.getFullName(),
        this.standing
    )
}

/**
 * A player of the pool: his standing, the performers he holds per category (roster) and the points
 * each performer he held earned him per category (pointsMatrix).
 */
@Serializable
data class Pooler(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val emailNewsletter: Boolean? = null,
    val email: String? = null,
    val expertId: Int? = null,
    val isExpert: Boolean = false,
    val canTrade: Boolean = false,
    val standing: Standing = Standing(),
    val roster: List<PerformerByCategory> = listOf(),
    val pointsMatrix: List<PerformerByCategoryPoints> = listOf(),
) {
    /**
     * A rank of 0 means not ranked yet.
     */
    @Serializable
    data class Standing(
        val rank: Int = 0,
        val rankChange: Int = 0,
        val rankTotal: Int = 0,
        val pointsChange: Int? = null,
        val pointsPeriod: Int? = null,
        val pointsTotal: Int? = null,
    )

    @Serializable
    data class PerformerByCategory(
        val categoryId: Int,
        val performerId: Int,
    )

    @Serializable
    data class PerformerByCategoryPoints(
        val categoryId: Int? = null,
        val performerId: Int,
        val change: Int? = null,
        val total: Int? = null,
        val periods: List<PeriodPoints> = listOf(),
    )

    @Serializable
    data class PeriodPoints(
        val id: Int,
        val points: Int? = null,
    )
}
