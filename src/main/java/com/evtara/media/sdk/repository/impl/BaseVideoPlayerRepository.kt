/*
 * Persists the score-indicator preference in ObservableSettings under a fixed key, while
 * subclasses supply isCaptioningEnabled.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.repository.VideoPlayerRepository
import com.russhwolf.settings.ObservableSettings

abstract class BaseVideoPlayerRepository(
    private val settings: ObservableSettings,
) : VideoPlayerRepository {

    companion object {
        /**
         * The key string matches the constant's name, and renaming it would stop values already
         * stored from being read.
         */
        const val IS_SCORE_INDICATOR_HIDDEN_KEY = "IS_SCORE_INDICATOR_HIDDEN_KEY"
    }

    override var isScoreIndicatorHidden: Boolean
        get() = settings.getBoolean(key = IS_SCORE_INDICATOR_HIDDEN_KEY, defaultValue = false)
        set(value) {
            settings.putBoolean(key = IS_SCORE_INDICATOR_HIDDEN_KEY, value = value)
        }
}
