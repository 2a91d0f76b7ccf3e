/*
 * Buckets events into a count-limited number group keyed by a scaled property value and reads the
 * groups back highest key first. lift runs baseQuery's lift, scales the property number, and
 * stores the state under that key, with its primitive commands kept at the top level. interpret
 * sorts the keys in descending order and interprets each group with elementQuery after reattaching
 * those commands.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload

/**
 * Group By
 */
public class GroupByQueryDelta(
    private val baseQuery: Query<Any?, Any?>,
    private val queries: Queries,
    private val factor: Number,
    private val maxCount: Number,
    private val elementQuery: Query<Any?, Any?>
) : QueryDelta<Any?, Any?> {
    override fun lift(evt: PropertyObject<Any>, eff: QueryEffect): CRDTState? {
        val state = baseQuery.delta.lift(evt, eff)
        // factor is cut to an Int before multiplying, so a factor of 2.9 multiplies by 2.
        val n: Long = queries.propertyNumber(evt.getProperty(queries.propertyPath)).toLong() * factor.toInt()
        return state?.let { s ->
            CRDTState(StateNode((s.state.value() as StateNode?)?.commands, StatePayload.NumberGroup(
                    CRDTGroup.CountLimit(
                        maxCount.toInt(),
                        null,
                        mapOf(
                            Num.NInt(n) to s.dropPrimitiveCommands()
                        )
                    )
                ),
            ))
        }
    }

    override fun interpret(s: CRDTState?, eff: QueryEffect?): Any? {
        if (s != null) {
            val grp = s.asCountLimitedGroup()?.group

            if (grp != null) {
                // Highest group keys first
                val keys = grp.keys.sortedDescending()

                return keys.map {
                    elementQuery.delta.interpret(
                        grp[it]?.withPrimitiveCommands((s.state.value() as StateNode?)?.commands),
                        eff
                    )
                }
            }
        }

        // A null state, or one that is not a count-limited group, yields an empty list.
        return emptyList<Nothing>()
    }

}
