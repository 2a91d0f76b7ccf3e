/*
 * Adapts a query into a function returning its result as a Boolean QueryResult.
 */
package com.welredor.queryengine.queries

internal class QueryResultLambda(private val query: Query<Any?, Any?>) :
    (QueryEffect, Any?) -> QueryResult {
    override fun invoke(p1: QueryEffect, p2: Any?) = QueryResult(query.result(p1, p2).asBoolean())
}
