package com.welredor.android.engine

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * FetchingScriptProvider pushes each fetched script into scriptSubject; readers get the latest.
 */
@Singleton
internal class ScriptProviderImpl @Inject constructor() : ScriptProvider {
    internal val scriptSubject: BehaviorSubject<String> = BehaviorSubject.create()

    override fun getScript(): Observable<String> = scriptSubject.hide()
}
