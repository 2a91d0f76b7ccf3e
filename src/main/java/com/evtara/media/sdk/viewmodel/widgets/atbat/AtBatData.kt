/*
 * Groups all inputs for an at-bat widget, including pitcher, batter, count rows and on-deck
 * details; every property has a default, so AtBatData() builds with nothing set and each nested
 * part reports isInvalid as true.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

data class AtBatData(
    val pitcherData: AtBatPlayerData = AtBatPlayerData(),
    val batterData: AtBatPlayerData = AtBatPlayerData(),
    val versusText: String? = null,
    val ballsData: AtBatGameDetailData = AtBatGameDetailData(),
    val strikesData: AtBatGameDetailData = AtBatGameDetailData(),
    val outsData: AtBatGameDetailData = AtBatGameDetailData(),
    val onDeckPlayerData: AtBatPlayerDetailsData = AtBatPlayerDetailsData(),
    val lastPitcherData: AtBatPlayerDetailsData = AtBatPlayerDetailsData(),
)
