/*
 * Player entry pairing numeric and string identifiers with a PickerData display name.
 */
package com.evtara.media.sdk.usecase

data class PlayerDetailsHeaderPlayerData(
    val playerId: Int,
    val playerSeoIdentifier: String,
    override val displayName: String
) : PickerData
