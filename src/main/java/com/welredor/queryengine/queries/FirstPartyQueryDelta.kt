/*
 * Lift always returns null and interpret returns Unit, whatever event, state or effect is given.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

internal class FirstPartyQueryDelta :
    QueryDelta<Any?, Any?> {
    override fun interpret(s: CRDTState?, eff: QueryEffect?) = Unit

    override fun lift(evt: PropertyObject<Any>, eff: QueryEffect) = null
}
