package com.welredor.android.rhinoengine

import com.squareup.moshi.Moshi
import com.welredor.android.engine.model.NativeEvent
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.LoggerImpl
import com.welredor.android.lookalike.api.model.LookalikeData
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeStateSyncEngineTest {
    private val reported = mutableListOf<String>()
    private val engine = NativeStateSyncEngine(
        Moshi.Builder().build(),
        Schedulers.trampoline(),
        object : ErrorReporter {
            override fun report(message: String, throwable: Throwable?) {
                reported += message
            }
        },
        LoggerImpl,
    )
    private val script = """{"queries": {"queries": {
        "fan": {"c": "gte", "i": [{"c": "count", "i": [{"c": "event", "i": ["page_view"]}]}, 2]},
        "spender": {"c": "gt", "i": [{"c": "sum", "i": [["properties", "amount"], {"c": "event", "i": ["buy"]}]}, 10]}
    }}}"""

    private fun view(time: Long) = NativeEvent("page_view", emptyMap(), time, "s1", "v1")

    @Test
    fun theScriptsSegmentsFollowTheUsersEvents() {
        val segments = engine.querySegmentsObservable().test()
        engine.create(script)
        engine.updateInternalState(QueryStates.create(emptyMap()))
        engine.start("user-1", "s1", emptyMap(), emptySet(), LookalikeData(emptyList()), "{}")
        engine.processEvents(listOf(view(1), view(2)))

        assertEquals(Pair("user-1", listOf("fan")), segments.values().last())
        // A bad event fails its query only; the error is reported.
        engine.processEvents(listOf(NativeEvent("buy", mapOf("amount" to "lots"), 3, "s1", "v1")))
        assertEquals(Pair("user-1", listOf("fan")), segments.values().last())
        assertTrue(reported.single().contains("spender"))
    }

    @Test
    fun aNewUserStartsWithoutThePreviousUsersSegments() {
        val segments = engine.querySegmentsObservable().test()
        engine.create(script)
        engine.updateInternalState(QueryStates.create(emptyMap()))
        engine.start("user-1", "s1", emptyMap(), emptySet(), LookalikeData(emptyList()), "{}")
        engine.processEvents(listOf(view(1), view(2)))

        engine.updateUser("user-2", "s2", "{}", emptyMap(), emptySet(), LookalikeData(emptyList()))

        assertEquals(Pair("user-2", emptyList<String>()), segments.values().last())
    }

    @Test(expected = IllegalStateException::class)
    fun eventsBeforeTheUserStartsAreRefused() {
        engine.create(script)
        engine.processEvents(listOf(view(1)))
    }
}
