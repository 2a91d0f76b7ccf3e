package com.zenvazo.grandpool.model

import kotlinx.serialization.Serializable

/**
 * The roster a user is drafting: the performer id picked per category id, null until picked.
 * isUserPick tells a draft the user picks himself from one filled for him.
 */
@Serializable
data class GPPoolerDraft(
    val accountId: String,
    val isUserPick: Boolean,
    val draft: Map<Int, Int?>,
)
