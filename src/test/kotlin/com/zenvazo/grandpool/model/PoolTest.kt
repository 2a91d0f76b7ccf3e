package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.date.DateProvider
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.zenvazo.grandpool.model.poolcategory.PoolCategory
import com.zenvazo.grandpool.model.poolcategory.TeamPoolCategory
import com.zenvazo.grandpool.model.poolcategory.UnknownPoolCategory
import korlibs.time.DateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.plus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PoolTest {
    private val json = Json {
        ignoreUnknownKeys = true
        serializersModule = PoolCategory.serializerModule + GPPerformer.serializerModule
    }

    private val pool = json.decodeFromString(
        Pool.serializer(),
        """
        {"id": 3,
         "metadata": {"imageUrls": [{"type": "performer", "url": "https://img/%format%/%dpi%/%performer_id%"}]},
         "periods": [
           {"id": 1, "number": 1, "startDate": "2024-01-01T00:00:00", "endDate": "2024-01-08T00:00:00"},
           {"id": 2, "number": 2, "startDate": "2024-01-08T00:00:00", "endDate": "2024-01-15T00:00:00"}
         ],
         "categories": [
           {"type": "player", "id": 10, "number": 1, "title": "Forwards", "performers": [
             {"id": 7, "firstName": "Ana", "lastName": "Roy", "team": {"id": 4, "name": "MTL"},
              "popularity": 0.25, "rawDistinction": "top"},
             {"id": 8, "firstName": "Ben", "lastName": "Lee", "team": {"id": 5, "name": "TOR"}, "rawDistinction": "Top"}
           ]},
           {"type": "team", "id": 11, "number": 2, "title": "Teams", "performers": [{"id": 4, "name": "Canadiens", "city": "Montreal"}]},
           {"type": "bracket", "id": 12, "number": 3, "title": "Later"}
         ]}
        """
    )

    private fun at(day: Int) = object : DateProvider {
        override fun nowLocal() = DateTime(2024, 1, day).utc
    }

    @Test
    fun decodesCategoriesAndPerformersByType() {
        assertEquals(listOf(7, 8), pool.playerPerformers.map { it.id })
        assertTrue(pool.categories[1] is TeamPoolCategory)
        // An unknown category type is kept as UnknownPoolCategory instead of failing the pool.
        assertTrue(pool.categories[2] is UnknownPoolCategory)
        val (ana, ben) = pool.playerPerformers
        assertEquals(GPPerformer.Distinction.HOT, ana.distinction)
        assertEquals(GPPerformer.Distinction.NONE, ben.distinction)
        assertEquals("MTL", (pool.categories[0].performers[0] as PlayerPerformer).team.name)
    }

    @Test
    fun currentPeriodStartsInclusiveAndEndsExclusive() {
        assertEquals(1, pool.getCurrentPeriod(at(3))?.id)
        // On the boundary day the later period is current.
        assertEquals(2, pool.getCurrentPeriod(at(8))?.id)
        assertNull(pool.getCurrentPeriod(at(20)))
        assertEquals(pool.periods[1].startDate, pool.getNextPeriodDateTime(at(3)))
        assertNull(pool.getNextPeriodDateTime(at(9)))
    }

    @Test
    fun nearestPeriodFallsBackToUpcomingThenLastEnded() {
        val before = object : DateProvider {
            override fun nowLocal() = DateTime(2023, 12, 1).utc
        }
        assertEquals(1, pool.getNearestPeriod(before)?.id)
        assertEquals(2, pool.getNearestPeriod(at(20))?.id)
    }
}
