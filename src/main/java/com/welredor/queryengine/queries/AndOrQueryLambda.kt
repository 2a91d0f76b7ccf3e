/*
 * Defers one query's result, evaluated as a Boolean only when invoked.
 */
package com.welredor.queryengine.queries

internal class AndOrQueryLambda(private val query: Query<Any?, Any?>, private val effect: QueryEffect, private val value: Any?) : (Unit) -> Boolean {

    override fun invoke(p1: Unit) = query.result(effect, value).asBoolean()
}
