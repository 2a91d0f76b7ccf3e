package com.welredor.queryengine.queries

import com.welredor.android.engine.model.NativeEvent
import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class QueryManagerTest {
    private val type = object : PropertyType<Any> {
        override fun getProperty(p: Any, path: List<String>): Any? = null
        override fun asTime(p: Any): Long? = (p as? Number)?.toLong()
        override fun asNumber(p: Any): Double? = (p as? Number)?.toDouble()
        override fun asString(p: Any): String? = p as? String
        override fun asBoolean(p: Any): Boolean? = p as? Boolean
        override fun asPropertyObject(p: Any): PropertyObject<Any>? = null
        override fun arrayIndex(p: Any, index: Int): Any? = null
        override fun arrayLength(p: Any): Int? = null
    }

    private fun manager(queries: String, metadata: String = "{}"): QueryManager<Any> =
        QueryManager.create(
            Json.decodeFromString<ProjectDefinition>("""{"queries": {"queries": $queries}, "queriesMetadata": $metadata}"""),
            type,
            { MessageDigest.getInstance("SHA-1").digest(it) },
            { Base64.getEncoder().encodeToString(it) },
        )

    private fun event(name: String, time: Long, session: String = "s1", properties: Map<String, Any?> = emptyMap()): Event<Any> =
        NativeEvent(name, properties, time, session, "v1")

    private val empty = UserState.create(QueryStates.create(emptyMap()), emptyMap(), QueryEffect.createDefault { 0L })

    private fun UserState.result(id: String) = internalStateMap.queries.getValue(id).queryResult.result

    private val twoViews = """{"c": "gte", "i": [{"c": "count", "i": [{"c": "event", "i": ["page_view"]}]}, 2]}"""

    @Test
    fun aQueryIsBuiltInterpretedAndItsStateUpdates() {
        val manager = manager("""{"fan": $twoViews}""", """{"fan": {"activations": {"gam": ["sports"]}}}""")

        val first = manager.process(empty, listOf(event("page_view", 1), event("click", 2)))
        assertEquals(emptyList<String>(), first.errors)
        assertFalse(first.userState.result("fan"))

        val second = manager.process(first.userState, listOf(event("page_view", 3)))
        assertTrue(second.userState.result("fan"))
        assertEquals(mapOf("gam" to setOf("sports")), second.userState.internalStateMap.queries.getValue("fan").activations)
        // What was sent is left out of the next delta.
        val sent = second.userState.internalStateMap
        assertEquals("{}", manager.calculateDelta(sent, sent))
        assertTrue(manager.calculateDelta(sent, first.userState.internalStateMap).contains("fan"))
    }

    @Test
    fun aChangedDefinitionStartsFromItsOwnStateAndAFailingQueryKeepsItsOwn() {
        val before = manager("""{"fan": $twoViews}""").process(empty, listOf(event("page_view", 1), event("page_view", 2)))
        assertTrue(before.userState.result("fan"))

        val threeViews = twoViews.replace("2]}", "3]}")
        val spend = """{"c": "gt", "i": [{"c": "sum", "i": [["properties", "amount"], {"c": "event", "i": ["buy"]}]}, 10]}"""
        val manager = manager("""{"fan": $threeViews, "spender": $spend}""")
        val after = manager.process(before.userState, listOf(event("page_view", 3), event("buy", 4, properties = mapOf("amount" to 12))))
        // The old state was kept under another checksum: one view only counts.
        assertFalse(after.userState.result("fan"))
        assertTrue(after.userState.result("spender"))

        val failed = manager.process(after.userState, listOf(event("buy", 5, properties = mapOf("amount" to "lots")), event("page_view", 6)))
        assertEquals(1, failed.errors.size)
        assertTrue(failed.errors.single().startsWith("Query spender"))
        assertEquals(after.userState.internalStateMap.queries["spender"], failed.userState.internalStateMap.queries["spender"])
        assertFalse(failed.userState.result("fan"))
    }

    @Test
    fun sessionQueriesCountTheCurrentSessionOnly() {
        val manager = manager(
            """{"busy": {"c": "session", "i": [86400000, $twoViews]},
                "recent": {"c": "gte", "i": [{"c": "limitEvents", "i": [2, {"c": "count", "i": [{"c": "event", "i": ["page_view"]}]}]}, 3]}}"""
        )
        val state = manager.init(empty, "s1", emptyList()).userState
        val result = manager.process(state, listOf(event("page_view", 1, "s0"), event("page_view", 2, "s1"), event("click", 3, "s1"))).userState
        assertFalse(result.result("busy"))
        val more = manager.process(result, listOf(event("page_view", 4, "s1"), event("page_view", 5, "s1"))).userState
        assertTrue(more.result("busy"))
        // Only the last two views are kept.
        assertFalse(more.result("recent"))
        assertFalse(manager.updateEnvironment(more, PartialEnvironment(sessionId = "s2")).userState.result("busy"))
    }

    @Test
    fun groupedStatesCombineByTheirQuerysOwnOperation() {
        val best = """{"c": "max", "i": [["properties", "score"], {"c": "event", "i": ["game"]}]}"""
        val manager = manager("""{"high": {"c": "gte", "i": [{"c": "groupBy", "i": [["properties", "day"], 1, 10, $best]}, 6]}}""")
        val games = listOf(3, 5, 4).mapIndexed { i, score -> event("game", i.toLong(), properties = mapOf("day" to 1, "score" to score)) }
        // Scores of one day keep their maximum (5), they are not added up (8).
        val state = manager.process(manager.process(empty, games.take(1)).userState, games.drop(1)).userState
        assertFalse(state.result("high"))
        assertTrue(manager.process(state, listOf(event("game", 9, properties = mapOf("day" to 2, "score" to 7)))).userState.result("high"))
    }

    @Test
    fun theEnvironmentAndTheServerStateAnswerToo() {
        val manager = manager("""{"fan": $twoViews, "vip": {"c": "firstParty", "i": ["vip"]}}""")
        val state = manager.process(empty, listOf(event("page_view", 1))).userState
        assertFalse(state.result("vip"))
        assertTrue(manager.updateEnvironment(state, PartialEnvironment(segments = mapOf("1p" to mapOf("vip" to true)))).userState.result("vip"))

        // The server's state for the current definition joins the device's.
        val own = manager.calculateDelta(manager.process(empty, listOf(event("page_view", 1), event("page_view", 2))).userState.internalStateMap, QueryStates.create(emptyMap()))
        val (result, external) = manager.updateExternalState(state, own)
        assertTrue(result.userState.result("fan"))
        assertTrue(external.contains("fan"))
        assertFalse(manager.updateExternalState(state, own.replace("fan", "gone")).first.userState.result("fan"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownCommandIsRefused() {
        manager("""{"x": {"c": "median", "i": []}}""")
    }
}
