/*
 * Declares an image view model with a plain isAlwaysHidden flag, which the scoreboard builders
 * set.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel

interface ScoreboardImageViewModel : ImageViewModel {
    val isAlwaysHidden: Boolean
}
