/*
 * Tracks how far a media item has played, as an immutable state machine where pause, resume and
 * stop each return the next state. While resumed, the current position is the time elapsed since
 * resumedTimestamp plus resumedPosition, so currentTime must come from the same clock as
 * resumedTimestamp. Running states carry the furthest position reached, reported through the
 * callback on each change. Stopped is terminal, and calls on it return it unchanged.
 */
package com.welredor.android

import kotlin.math.max
import kotlin.ranges.coerceAtLeast

sealed class MediaState {

    fun pause(
        currentTime: Long,
        updatePercentageViewed: (Long) -> Unit
    ): MediaState {
        return when (this) {
            is Stopped, is Running.Paused -> this

            is Running.Resumed -> {
                // For example, resumed at position 5000 at time 100000 and paused at 103000 gives
                // 8000.
                val pausedPosition = (currentTime - resumedTimestamp) + resumedPosition
                Running.Paused(
                    maxPositionMs = max(pausedPosition, maxPositionMs),
                    pausedPosition = pausedPosition
                ).also { updatePercentageViewed(it.maxPositionMs) }
            }
        }
    }

    fun resume(
        position: Long?,
        currentTime: Long,
        updatePercentageViewed: (Long) -> Unit
    ): MediaState {
        // A negative seek becomes 0, and null keeps the current position.
        val seekPosition = position?.coerceAtLeast(minimumValue = 0)
        return when (this) {
            is Stopped -> this

            is Running.Paused -> Running.Resumed(
                resumedTimestamp = currentTime,
                resumedPosition = seekPosition ?: pausedPosition,
                maxPositionMs = max(seekPosition ?: 0L, maxPositionMs)
            ).also { updatePercentageViewed(it.maxPositionMs) }

            is Running.Resumed -> {
                // A resume while already playing acts as a seek: the position reached so far still
                // counts toward the maximum before the new start replaces it.
                val previousPosition = (currentTime - resumedTimestamp) + resumedPosition
                Running.Resumed(
                    resumedTimestamp = currentTime,
                    resumedPosition = seekPosition ?: previousPosition,
                    maxPositionMs = max(seekPosition ?: 0L, max(previousPosition, maxPositionMs))
                ).also { updatePercentageViewed(it.maxPositionMs) }
            }
        }
    }

    fun stop(currentTime: Long, updatePercentageViewed: (Long) -> Unit): MediaState {
        return when (this) {
            is Stopped -> this

            is Running.Paused -> Stopped

            is Running.Resumed -> {
                val stopPosition = (currentTime - resumedTimestamp) + resumedPosition
                val maxPosition = max(stopPosition, maxPositionMs)

                // Only this branch reports, because a Paused state's maximum was already reported
                // when it paused.
                updatePercentageViewed(maxPosition)

                Stopped
            }
        }
    }

    object Stopped : MediaState()

    /**
     * maxPositionMs never decreases across transitions, even when seeking backwards.
     */
    sealed class Running(open val maxPositionMs: Long) : MediaState() {
        data class Paused(
            override val maxPositionMs: Long,

            /**
             * The position the media is paused at
             */
            val pausedPosition: Long
        ) : Running(maxPositionMs)

        data class Resumed(
            /**
             * Used to calculate the elapsed time since we were resumed
             */
            val resumedTimestamp: Long,

            /**
             * The position we were resumed at
             */
            val resumedPosition: Long,

            override val maxPositionMs: Long,
        ) : Running(maxPositionMs)
    }
}
