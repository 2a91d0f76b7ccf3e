package com.welredor.queryengine.state

import org.junit.Assert.assertEquals
import org.junit.Test

class MungerTest {
    private val munger = Munger()

    private fun tuple(commands: List<PrimitiveOperation>, vararg values: Long) =
        CRDTState(StateNode(PrimitiveCommands(commands), StatePayload.Tuple.values(values.map { Num.NInt(it) })))

    private fun values(state: CRDTState) =
        ((state.state.value()!!.payload) as StatePayload.Tuple).value.map { it.value() }

    private val capped = listOf(PrimitiveOperation.Add(1, Num.NInt(5)), PrimitiveOperation.Max(1))

    @Test
    fun appendAddsUpToTheBoundAndJoinKeepsTheLarger() {
        assertEquals(listOf(Num.NInt(5), Num.NInt(7)), values(munger.append(tuple(capped, 3, 7), tuple(capped, 4, 2))))
        assertEquals(listOf(Num.NInt(4), Num.NInt(7)), values(munger.join(tuple(capped, 3, 7), tuple(capped, 4, 2))))
        // Join is idempotent: a state joined with itself stays the same.
        assertEquals(tuple(capped, 3, 7), munger.join(tuple(capped, 3, 7), tuple(capped, 3, 7)))
    }

    @Test
    fun deltaKeepsOnlyWhatGrewPastTheLastSentState() {
        val delta = munger.delta(tuple(capped, 9, 7), tuple(capped, 5, 8))
        // 9 is capped to 5, no more than what was sent; the max 7 did not pass 8.
        assertEquals(listOf(null, null), values(delta))
        assertEquals(listOf(Num.NInt(4), Num.NInt(9)), values(munger.delta(tuple(capped, 4, 9), tuple(capped, 3, 8))))
    }

    @Test
    fun nullIsNeutralAndAnErrorWins() {
        val state = tuple(capped, 1, 2)
        assertEquals(state, munger.append(CRDTState.`null`, state))
        assertEquals(state, munger.append(state, CRDTState.`null`))
        val error = CRDTState(ExtendedAlgebra.Error("boom"))
        assertEquals(error, munger.append(state, error))
        assertEquals(CRDTState.`null`, munger.delta(CRDTState.`null`, state))
    }

    @Test
    fun groupsCombineKeyByKeyAndKeepTheirHighestKeys() {
        fun group(vararg entries: Pair<Long, Long>) = CRDTState(
            StateNode(null, StatePayload.NumberGroup(CRDTGroup.CountLimit(2, null, entries.associate { (k, v) -> Num.NInt(k) to tuple(capped, v, v) })))
        )
        val appended = munger.append(group(1L to 1, 2L to 1), group(2L to 2, 3L to 1)).asCountLimitedGroup()!!.group
        assertEquals(setOf(Num.NInt(3), Num.NInt(2)), appended.keys)
        assertEquals(listOf(Num.NInt(3), Num.NInt(2)), values(appended.getValue(Num.NInt(2))))
    }

    @Test
    fun stateReadsBackFromItsJson() {
        val state = CRDTState(
            mapOf(
                "views" to tuple(capped, 2, 3),
                "missing" to CRDTState.`null`,
                "failed" to CRDTState(ExtendedAlgebra.Error("no such property")),
            )
        )
        assertEquals(state, Parse.fromJsonElementOrThrow(Serialize.toJson(state)))
    }
}
