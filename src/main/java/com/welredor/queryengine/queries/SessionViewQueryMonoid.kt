/*
 * Appends two SessionViewQueryStates, keeping the second's uuid. The first value is carried into
 * innerQuery's append only when both uuids are non-null and equal; otherwise identity takes its
 * place, so uuids "a" then "b" yield identity appended with the second value.
 */
package com.welredor.queryengine.queries

internal class SessionViewQueryMonoid(
    override val identity: Any?,
    private val innerQuery: Query<Any?, Any?>,
) : QueryMonoid<Any?> {
    override fun append(first: Any?, second: Any?): Queries.SessionViewQueryState<Any?> {
        val firstSessionViewQueryState = first as Queries.SessionViewQueryState<*>
        val secondSessionViewQueryState = second as Queries.SessionViewQueryState<*>

        return Queries.SessionViewQueryState(
            uuid = secondSessionViewQueryState.uuid,
            m = innerQuery.queryMonoid.append(
                if (firstSessionViewQueryState.uuid != null && firstSessionViewQueryState.uuid == secondSessionViewQueryState.uuid) {
                    firstSessionViewQueryState.m
                } else {
                    innerQuery.queryMonoid.identity
                },
                secondSessionViewQueryState.m
            )
        )
    }
}
