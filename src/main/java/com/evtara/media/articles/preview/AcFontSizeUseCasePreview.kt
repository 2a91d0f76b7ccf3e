package com.evtara.media.articles.preview

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * A preview implementation of [AcFontSizeUseCase] for use in UI previews.
 * This will always return the SYSTEM font size.
 */
class AcFontSizeUseCasePreview : AcFontSizeUseCase {
    /**
     * Kept in a field so every read of fontSizeFlow returns this same flow.
     */
    private val defaultFontSizeFlow = flowOf(AcFontSize.SYSTEM)

    /**
     * Writes are discarded, so reads always give SYSTEM.
     */
    override var fontSize: AcFontSize
        get() = AcFontSize.SYSTEM
        set(_) {}

    override val fontSizeFlow: Flow<AcFontSize>
        get() = defaultFontSizeFlow
}
