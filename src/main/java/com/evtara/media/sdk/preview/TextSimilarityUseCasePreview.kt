/*
 * Stands in for text similarity scoring by returning 1.0 for every input, ignoring the reference
 * texts and threshold.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.search.TextSimilarityUseCase

class TextSimilarityUseCasePreview : TextSimilarityUseCase {
    override fun findSimilarities(
        inputText: String,
        referenceTexts: List<String>,
        maxThreshold: Double?
    ): Double {
        return 1.0
    }
}
