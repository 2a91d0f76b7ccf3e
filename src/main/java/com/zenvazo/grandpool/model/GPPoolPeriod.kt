package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.model.deserializer.DateWithTimeDeserializer
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * One scoring period of the pool, from startDate inclusive to endDate exclusive.
 */
@Serializable
data class GPPoolPeriod(
    val id: Int,
    val number: Int,
    @Serializable(with = DateWithTimeDeserializer::class)
    val startDate: DateTimeTz,
    @Serializable(with = DateWithTimeDeserializer::class)
    val endDate: DateTimeTz,
)
