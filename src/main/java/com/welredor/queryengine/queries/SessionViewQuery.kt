/*
 * Evaluates innerQuery on a SessionViewQueryState, using the stored value only when its uuid is
 * non-null and equals uuidOf(eff). Otherwise innerQuery sees its monoid identity, so a stored uuid
 * "a" against current "b" gives the identity result.
 */
package com.welredor.queryengine.queries

internal class SessionViewQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val innerQuery: Query<Any?, Any?>,
    private val uuidOf: (QueryEffect) -> Any?,
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?): QueryResultType {
        val state = m as Queries.SessionViewQueryState<*>

        return innerQuery.result(
            eff = eff,
            m =
                if (state.uuid != null && state.uuid == uuidOf(eff)) {
                    state.m
                } else {
                    innerQuery.queryMonoid.identity
                },
        )
    }
}
