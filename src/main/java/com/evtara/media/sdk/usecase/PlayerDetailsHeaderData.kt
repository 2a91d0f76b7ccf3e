/*
 * Immutable bundle of text and image URLs for a player header.
 */
package com.evtara.media.sdk.usecase

data class PlayerDetailsHeaderData(
    val headshotUrl: String,
    val teamLogoUrl: String,
    val displayName: String,
    val baseInfo: String,
    val draftInfo: String,
)
