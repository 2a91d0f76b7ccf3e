package com.zenvazo.grandpool.model

import kotlinx.serialization.Serializable

/**
 * A pooler's request to join a group, which its admin answers.
 */
@Serializable
data class GPRequestGroupInvitation(
    val groupId: Int,
    val poolerId: Int,
)
