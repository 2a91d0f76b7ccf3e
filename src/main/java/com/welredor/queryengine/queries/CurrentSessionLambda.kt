/*
 * Function object that reads the current session from a QueryEffect.
 */
package com.welredor.queryengine.queries

internal object CurrentSessionLambda : (QueryEffect) -> String {
    override fun invoke(p1: QueryEffect) = p1.currentSession
}
