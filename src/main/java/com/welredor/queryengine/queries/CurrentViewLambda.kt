/*
 * Function object that reads the current view from a QueryEffect.
 */
package com.welredor.queryengine.queries

internal object CurrentViewLambda : (QueryEffect) -> String {
    override fun invoke(p1: QueryEffect) = p1.currentView
}
