package com.zenvazo.grandpool.model

import kotlinx.serialization.Serializable

/**
 * An expert whose picks a pooler can draft.
 */
@Serializable
data class GPExpert(
    val id: Int,
    val firstName: String,
    val lastName: String? = null,
    val imageUrl: String? = null,
)

val GPExpert.fullName: String
    get() = listOfNotNull(firstName, lastName).joinToString(" ")
