/*
 * One immersive stream: path, Widevine license server, main-stream flag and player properties,
 * empty by default.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.model.nexplayer.NexPlayerProperty

data class ImmersivePlayerData(
    val path: String,
    val widevineLicenseServer: String,
    val isMainStream: Boolean,
    val properties: Map<NexPlayerProperty, Any> = emptyMap()
)
