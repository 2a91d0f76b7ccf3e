package com.zenvazo.grandpool.model

import kotlinx.serialization.Serializable

/**
 * What a user gives to become a pooler.
 */
@Serializable
data class GPPoolerRegistration(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val ageGroup: GPAgeGroup,
    val emailNewsletter: Boolean,
    val email: String? = null,
)
