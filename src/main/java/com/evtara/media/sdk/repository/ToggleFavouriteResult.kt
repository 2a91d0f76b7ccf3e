/*
 * Pairs a favourite toggle's outcome with the favourites list returned alongside it.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.domain.Favourite

data class ToggleFavouriteResult(
    val toggleResult: ToggleResult,
    val favourites: List<Favourite>
)
