/*
 * Stores an event's lifted state under a time bucket and session uuid, then folds stored entries
 * for the current uuid into a SessionViewQueryState. Lift builds a unique-limited number group
 * keyed by the floored time bucket, holding a map from uuid to liftQuery's state.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload
import kotlin.math.floor

internal class SessionViewQueryDelta(
    private val queries: Queries,
    private val propertyPath: List<String>,
    private val liftUuid: (QueryEffect) -> Any?,
    private val liftQuery: Query<Any?, Any?>,
    private val divisor: Int,
    private val resultQuery: Query<Any?, Any?>,
    private val interpretUuid: (QueryEffect) -> Any?,
) : QueryDelta<Any?, Any?> {
    /**
     * Each group value holding an entry for the effect's uuid is interpreted by resultQuery with
     * its own primitive commands, and the results are folded from resultQuery's identity in group
     * order.
     */
    override fun interpret(s: CRDTState?, eff: QueryEffect?): Queries.SessionViewQueryState<Any?> {
        if (eff != null) {
            s?.asUniqueLimitedGroup()?.let { limit ->
                val uuid = interpretUuid(eff) as String?
                limit.group.values.map { it.asUnboundedGroup()?.value?.get(uuid.toString()) }.filterNotNull()
                    .map { resultQuery.delta.interpret(it.withPrimitiveCommands((it.state.value() as StateNode?)?.commands), eff) }
                    .fold(resultQuery.queryMonoid.identity, resultQuery.queryMonoid::append)
                    .let { return Queries.SessionViewQueryState(uuid, it) }
            }
        }

        // Reached when eff is null or s is not a unique-limited group; the null uuid keeps this
        // state from matching any session later.
        return Queries.SessionViewQueryState(
            uuid = null,
            m = resultQuery.queryMonoid.identity
        )
    }

    /**
     * Returns null unless the property at propertyPath equals liftUuid(eff) and liftQuery lifts
     * the event.
     */
    override fun lift(evt: PropertyObject<Any>, eff: QueryEffect): CRDTState? {
        val uuid = queries.propertyAsString(evt.getProperty(propertyPath))
        val expectedUuid = liftUuid(eff) as String?
        if (uuid == expectedUuid) {
            liftQuery.delta.lift(evt, eff)?.let { lift ->
                return CRDTState(
                    StateNode(
                        (lift.state.value() as StateNode?)?.commands,
                        StatePayload.NumberGroup(
                            CRDTGroup.UniqueLimit(
                                1,
                                null,
                                mapOf(
                                    Num.NFloat(floor((queries.propertyAsLong(evt.getProperty(queries.timePropertyPath)) as Long).toDouble() / divisor)) to CRDTState(
                                        mapOf(
                                            expectedUuid.toString() to
                                                    lift.dropPrimitiveCommands()
                                        )
                                    )
                                )
                            )
                        ),
                    )
                )
            }
        }

        return null
    }
}
