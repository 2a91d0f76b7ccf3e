/*
 * Adapts two supplied functions into a QueryDelta: lift passes the event and effect to
 * liftFunction, and interpret passes state and effect to interpretFunction, returning results
 * unchanged.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

internal class FunctionQueryDelta(
    private val liftFunction: (PropertyObject<Any>, QueryEffect) -> CRDTState?,
    private val interpretFunction: (CRDTState?, QueryEffect?) -> Any?,
) : QueryDelta<Any?, Any?> {
    override fun lift(
        evt: PropertyObject<Any>,
        eff: QueryEffect,
    ): CRDTState? = liftFunction(evt, eff)

    override fun interpret(
        s: CRDTState?,
        eff: QueryEffect?,
    ): Any? = interpretFunction(s, eff)
}
