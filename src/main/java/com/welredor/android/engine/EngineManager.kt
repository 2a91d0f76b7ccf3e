package com.welredor.android.engine

import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Runs the query engine for the current user for as long as the SDK runs, and publishes the
 * user's query states, paired with the user id.
 */
internal interface EngineManager {
    val queryStatesObservable: Observable<Pair<String, QueryStates>>

    fun run(): Completable
}
