/*
 * Serializable data passed when opening the AR player.
 */
package com.evtara.media.sdk.viewmodel.player.ar

import kotlinx.serialization.Serializable

@Serializable
data class ARPlayerNavigationData(val matchId: String? = null)
