package com.evtara.media.sdk.usecase.search

import org.junit.Assert.assertEquals
import org.junit.Test

/** How closely a tracker search matches a row's search terms (player, team, previous league). */
class TextSimilarityUseCaseTest {

    private val useCase = TextSimilarityUseCaseImpl()

    @Test
    fun aSearchScoresItsBestMatchAmongTheTerms() {
        // Case and accents are ignored, and a term containing the search is a full match.
        assertEquals(1.0, useCase.findSimilarities("  Équipe ", listOf("Toronto", "equipe canada"), null), 0.0)
        // A typo scores by edit distance: "kitten" vs "sitting" is 3 edits over 7 letters.
        assertEquals(4.0 / 7, useCase.findSimilarities("kitten", listOf("", "zzz", "sitting"), null), 1e-9)
        assertEquals(0.0, useCase.findSimilarities("kitten", listOf(""), null), 0.0)
    }

    @Test
    fun aReachedThresholdStopsTheSearchEarly() {
        // "sitting" (4/7) already passes 0.5, so the exact "kitten" later is never scored.
        assertEquals(4.0 / 7, useCase.findSimilarities("kitten", listOf("sitting", "kitten"), 0.5), 1e-9)
    }
}
