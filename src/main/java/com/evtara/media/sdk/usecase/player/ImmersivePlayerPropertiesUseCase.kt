package com.evtara.media.sdk.usecase.player

import com.evtara.media.sdk.model.nexplayer.NexPlayerProperty

/**
 * Provides time-slice playback properties tailored to the immersive experience.
 */
interface ImmersivePlayerPropertiesUseCase {

    /**
     * The small ceiling is far below the large one, so several small players use less bandwidth
     * than one large player.
     */
    companion object {
        /** Quality ceiling for the large time-slice player. */
        const val LARGE_PLAYER_MAX_BANDWIDTH_KBPS: Long = 4500

        /** Quality ceiling for small time-slice players. */
        const val SMALL_PLAYER_MAX_BANDWIDTH_KBPS: Long = 800
    }

    fun buildLargePlayerProperties(): Map<NexPlayerProperty, Any>
    /**
     * Small players are built unselected unless the caller says otherwise.
     */
    fun buildSmallPlayerProperties(selected: Boolean = false): Map<NexPlayerProperty, Any>
}
