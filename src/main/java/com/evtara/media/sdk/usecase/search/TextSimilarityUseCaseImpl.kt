/*
 * Scores how closely a query matches its best reference text on a 0..1 scale. Each reference is
 * scored against the sanitized input: 1.0 if it contains the input, else one minus Levenshtein
 * distance over the longer length. Scanning stops early at 1.0 or at the threshold.
 */
package com.evtara.media.sdk.usecase.search

import com.evtara.media.sdk.extensions.sanitizeForSearch
import org.koin.core.annotation.Single

@Single
class TextSimilarityUseCaseImpl : TextSimilarityUseCase {

    private fun computeSimilarity(inputText: String, referenceText: String): Double {
        // An empty input is contained in any text, so it also scores 1.0.
        if (referenceText.contains(inputText)) {
            return 1.0
        }
        val maxLength = maxOf(inputText.length, referenceText.length)
        if (maxLength > 0) {
            val distance = levenshteinDistance(inputText, referenceText)
            // For "cat" against "cut" the distance is 1 and the max length is 3, giving (3 - 1) /
            // 3 ≈ 0.67.
            val similarity = (maxLength * 1.0 - distance) / maxLength * 1.0
            return similarity
        }
        return 1.0 // If both strings are empty, their similarity is perfect.
    }

    private fun levenshteinDistance(inputText: String, referenceText: String): Int {
        val lhsLength = inputText.length
        val rhsLength = referenceText.length
        // Cell dp[i][j] holds the edit distance between the first i input characters and the first
        // j reference characters.
        val dp = Array(lhsLength + 1) { IntArray(rhsLength + 1) }

        for (i in 1..lhsLength) {
            dp[i][0] = i
        }
        for (j in 1..rhsLength) {
            dp[0][j] = j
        }

        for (i in 1..lhsLength) {
            for (j in 1..rhsLength) {
                val cost = if (inputText[i - 1] == referenceText[j - 1]) 0 else 1
                dp[i][j] = minOf(
                    dp[i - 1][j] + 1, // Deletion
                    dp[i][j - 1] + 1, // Insertion
                    dp[i - 1][j - 1] + cost // Substitution
                )
            }
        }

        // The Levenshtein distance is the bottom-right value
        return dp[lhsLength][rhsLength]
    }

    override fun findSimilarities(inputText: String, referenceTexts: List<String>, maxThreshold: Double?): Double {
        var maxSimilarity = 0.0
        // References that are empty before sanitizing are skipped, and with none left the result
        // stays 0.0.
        referenceTexts.filter { it.length > 0 }.forEach { referenceText ->
            maxSimilarity = maxOf(computeSimilarity(inputText.sanitizeForSearch(), referenceText.sanitizeForSearch()), maxSimilarity)
            if (maxSimilarity == 1.0) return maxSimilarity // That's a perfect match, no need to continue computing.
            if (maxThreshold != null && maxSimilarity >= maxThreshold) {
                return maxSimilarity
            }
        }
        return maxSimilarity
    }
}
