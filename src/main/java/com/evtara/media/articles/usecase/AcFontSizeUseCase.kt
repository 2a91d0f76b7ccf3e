/*
 * Contract exposing the article font size both as a settable value and as a flow.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.model.AcFontSize
import kotlinx.coroutines.flow.Flow

interface AcFontSizeUseCase {
    var fontSize: AcFontSize
    val fontSizeFlow: Flow<AcFontSize>
}
