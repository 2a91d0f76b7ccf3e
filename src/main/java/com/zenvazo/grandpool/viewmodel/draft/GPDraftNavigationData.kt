package com.zenvazo.grandpool.viewmodel.draft

import kotlinx.serialization.Serializable

/**
 * What the draft screens are opened with: how the draft is made.
 */
@Serializable
data class GPDraftNavigationData(val draftType: GPDraftType)
