package com.welredor.android.rhinoengine

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welredor.android.engine.model.NativeEvent
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.LoggerImpl
import com.welredor.android.lookalike.api.model.LookalikeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The event-sync engine on the Rhino engines its factory makes: the script is loaded, the user's
 * events reach it, and the query it turns true is published as the user's segment.
 */
@RunWith(RobolectricTestRunner::class)
class RhinoEventSyncEngineTest {
    private val reported = mutableListOf<String>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val engine = RhinoEventSyncEngine(
        moshi,
        RhinoEngineFactory(moshi),
        object : ErrorReporter {
            override fun report(message: String, throwable: Throwable?) {
                reported += message
            }
        },
        LoggerImpl,
    )
    private val script = """
        var buyers = {};
        function query_ids() { return ["7", "8"]; }
        function init(queryStates, environment, events) {}
        function update_environment(environment) {}
        function process_events(events) {
            for (var i = 0; i < events.length; i++) {
                if (events[i].name == "buy") {
                    SDK.state_change(JSON.stringify({"7": {"checksum": "c7", "state": {}, "result": {"result": true}, "activations": {}}}));
                }
                if (events[i].name == "oops") SDK.errors("no such event");
            }
        }
    """

    @Test
    fun aQueryTurnedTrueByTheUsersEventsIsTheirSegment() {
        engine.updateScript(
            "u1", "s1", script, emptyMap(), emptyList(), emptyList(), emptyMap(), emptySet(), LookalikeData(emptyList()), 100,
        )
        assertEquals("u1" to emptyList<Int>(), engine.querySegmentsObservable().blockingFirst())

        engine.processEvents(listOf(NativeEvent("buy", mapOf("amount" to 12), 1_000L, "s1", null), NativeEvent("oops", emptyMap(), 2_000L, "s1", null)))

        assertEquals("u1" to listOf(7), engine.querySegmentsObservable().blockingFirst())
        assertEquals(listOf("no such event"), reported)
        engine.close()
    }
}
