package com.evtara.media.sdk.usecase.search

/**
 * Provides text similarity calculations between an input text and reference texts.
 */
interface TextSimilarityUseCase {
    /**
     * Finds the maximum similarity score between the input text and the reference texts.
     *
     * @param inputText The input text to compare.
     * @param referenceTexts A list of reference texts to compare against the input text.
     * @param maxThreshold An optional threshold to reduce computation time; once the similarity score reaches this threshold, the calculation is shortcut.
     * @return The maximum similarity score found among the reference texts.
     */
    fun findSimilarities(inputText: String, referenceTexts: List<String>, maxThreshold: Double?): Double
}
