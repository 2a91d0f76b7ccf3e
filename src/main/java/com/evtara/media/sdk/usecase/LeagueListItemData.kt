package com.evtara.media.sdk.usecase

/**
 * Display values for one league list row; only subtitle may be null.
 */
data class LeagueListItemData(
    val iconUrl: String,
    val title: String,
    val subtitle: String?,
    val accessibilityLabel: String
)
