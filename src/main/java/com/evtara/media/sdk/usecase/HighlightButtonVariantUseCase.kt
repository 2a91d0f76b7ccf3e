/*
 * Exposes the scoreboard highlight button variant as a kotlinx Flow, so collectors see each new
 * value.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import kotlinx.coroutines.flow.Flow

interface HighlightButtonVariantUseCase {
    val flow: Flow<ScoreboardConfiguration.HighlightButtonVariant>
}
